/*
 * Works like the untyped sign-in status callback, but the decoded payload is cast to
 * SigninStatusBean and forwarded as is, so the server's status reaches the listener. A null
 * payload gives NO_DATA, and failures pass through unchanged.
 */
package app.launcher;

import android.content.Context;

import com.vallavan.lib.leto.listener.ILetoSignInStatusListener;
import com.pelnefen.game.base.bean.LetoError;
import com.pelnefen.game.base.bean.SigninStatusBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class TypedSignInStatusCallback extends HttpCallbackDecode {
   public final ILetoSignInStatusListener listener;

   public TypedSignInStatusCallback(Context context, ILetoSignInStatusListener iLetoSignInStatusListener) {
      super(context, null);
      this.listener = iLetoSignInStatusListener;
   }

   @Override
   public final void onDataSuccess(Object obj) {
      // The cast throws ClassCastException if the decoder yields any other type. A null passes the
      // cast and takes the NO_DATA branch.
      SigninStatusBean signinStatusBean = (SigninStatusBean) obj;
      if(signinStatusBean != null && this.listener != null) {
         this.listener.onSuccess(signinStatusBean);
      } else if(signinStatusBean == null && this.listener != null) {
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
