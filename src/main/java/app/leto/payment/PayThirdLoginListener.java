/*
 * Handles the third-party login opened by requestMidasPayment. A successful login syncs the
 * account with the user id, token and flag, and SyncPayListener starts the pending payment once
 * that sync succeeds; cancelling does nothing, so no result is sent.
 */
package app.leto.payment;

import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.api.bean.CustomPayParam;
import com.pelnefen.game.base.listener.ILoginListener;

public final class PayThirdLoginListener implements ILoginListener {

   public final MidasPaymentModule module;
   public final CustomPayParam payParam;

   public PayThirdLoginListener(MidasPaymentModule module, CustomPayParam payParam) {
      this.module = module;
      this.payParam = payParam;
   }

   @Override
   public final void onLoginSuccess(String userId, String token, boolean flag) {
      MgcAccountManager.syncAccount(MidasPaymentModule.contextOf(this.module), userId, token, flag, new SyncPayListener(this));
   }

   @Override
   public final void onCancel() {
   }
}
