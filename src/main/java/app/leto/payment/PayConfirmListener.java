/*
 * Runs when the restart dialog shown after login is confirmed, and posts a FavoriteChangeEvent
 * with the module's app id instead of starting payment.
 */
package app.leto.payment;

import org.greenrobot.eventbus.EventBus;

import app.model3.FavoriteChangeEvent;
import app.ui.dialog.RestartDialogHelper;

public final class PayConfirmListener implements RestartDialogHelper.RestartCallback {

   public final PayMgcLoginListener listener;

   public PayConfirmListener(PayMgcLoginListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onConfirm() {
      EventBus.getDefault().post(new FavoriteChangeEvent(MidasPaymentModule.getAppConfig(this.listener.module).getAppId()));
   }
}
