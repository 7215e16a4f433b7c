/*
 * Turns a decoded sign-in HTTP response into listener calls. Any non-null payload becomes a
 * SigninStatusBean built with 1, a null payload becomes NO_DATA, and failures pass their code and
 * message through unchanged. Nothing happens when the listener is null.
 */
package app.launcher;

import android.content.Context;

import com.vallavan.lib.leto.listener.ILetoSignInStatusListener;
import com.pelnefen.game.base.bean.LetoError;
import com.pelnefen.game.base.bean.SigninStatusBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class SignInStatusCallback extends HttpCallbackDecode<Object> {
   public final ILetoSignInStatusListener listener;

   public SignInStatusCallback(Context context, ILetoSignInStatusListener iLetoSignInStatusListener) {
      super(context, null);
      this.listener = iLetoSignInStatusListener;
   }

   @Override
   public final void onDataSuccess(Object obj) {
      // The payload's content is never inspected; only whether it is present matters.
      if(obj != null && this.listener != null) {
         this.listener.onSuccess(new SigninStatusBean(1));
      } else if(obj == null && this.listener != null) {
         this.listener.onFail(LetoError.NO_DATA, "No data");
      }

   }

   @Override
   public final void onFailure(String code, String message) {
      if(this.listener != null) {
         this.listener.onFail(code, message);
      }

   }
}
