/*
 * Receives third-party user info and stamps it with the token given at construction. It then
 * stores the user through GameUtil.setThirdUserInfo and reports success to the sync listener.
 * Failures pass their code and message through.
 */
package app.launcher;

import android.content.Context;

import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.listener.GetAppUserInfoListener;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.util.GameUtil;

public final class UserInfoSyncCallback implements GetAppUserInfoListener {
   public final String token;
   public final Context context;
   public final SyncUserInfoListener listener;

   public UserInfoSyncCallback(String token, Context context, SyncUserInfoListener syncUserInfoListener) {
      this.token = token;
      this.context = context;
      this.listener = syncUserInfoListener;
   }

   @Override
   public final void onSuccess(ThirdUser thirdUser) {
      // A null user skips storage, but success is still reported, always with a null payload.
      if(thirdUser != null) {
         // The token is set before the user is stored, so the saved user carries it.
         thirdUser.setToken(this.token);
         GameUtil.setThirdUserInfo(this.context, thirdUser);
      }

      if(this.listener != null) {
         this.listener.onSuccess(null);
      }

   }

   @Override
   public final void onFail(String code, String message) {
      if(this.listener != null) {
         this.listener.onFail(code, message);
      }

   }
}
