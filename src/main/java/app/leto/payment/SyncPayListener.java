/*
 * Last step of the third-party login path: once the account sync succeeds, it starts the payment
 * with the pay param held by the login listener. A failed sync is ignored, and the payment is not
 * started.
 */
package app.leto.payment;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

public final class SyncPayListener implements SyncUserInfoListener {

   public final PayThirdLoginListener listener;

   public SyncPayListener(PayThirdLoginListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onSuccess(LoginResultBean result) {
       MidasPaymentModule module = this.listener.module;
       module.startPay(MidasPaymentModule.getAppConfig(module).getAppId(), this.listener.payParam);
   }

   @Override
   public final void onFail(String code, String message) {
   }
}
