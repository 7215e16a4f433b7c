/*
 * Turns the result of an HTTP request into an account sync. On a decoded success, it passes the
 * stored syncContext, the two strings, the flag and the listener to
 * MgcAccountManager.doSyncAccount. On failure, it sets MGCSharedModel.coinRmbRatio to 10000 and
 * reports GET_APP_CONFIG_ERROR to the listener.
 */
package app.launcher;

import android.content.Context;

import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.bean.LetoError;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

public final class AccountSyncCallback extends HttpCallbackDecode {
   public final Context syncContext;
   public final String firstValue;
   public final String secondValue;
   public final boolean flag;
   public final SyncUserInfoListener listener;

   public AccountSyncCallback(Context context, Context syncContext, String firstValue, String secondValue, boolean flag, SyncUserInfoListener syncUserInfoListener) {
      // The Context given to super serves the HTTP callback, and syncContext is kept separately
      // for the later doSyncAccount call.
      super(context, null);
      this.syncContext = syncContext;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      this.flag = flag;
      this.listener = syncUserInfoListener;
   }

   @Override
   public final void onDataSuccess(Object obj) {
      MgcAccountManager.doSyncAccount(this.syncContext, this.firstValue, this.secondValue, this.flag, this.listener);
   }

   @Override
   public final void onFailure(String code, String message) {
      // The ratio is set before the null check, so it changes even when no listener was given, and
      // the failure's own code and message are dropped.
      MGCSharedModel.coinRmbRatio = 10000;
      if(this.listener != null) {
         this.listener.onFail(LetoError.GET_APP_CONFIG_ERROR, "get app config error");
      }

   }
}
