/*
 * Reports an unpaid or unknown result to the bridge's listener as a failure for the stored order
 * id, using the bridge's amount.
 */
package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;

public final class PayFailRunnable implements Runnable {

   public final WebPayJsBridge payment;
   public final String orderId;

   public PayFailRunnable(WebPayJsBridge payment, String orderId) {
      this.payment = payment;
      this.orderId = orderId;
   }

   @Override
   public final void run() {
      // Nothing happens when the bridge has no listener.
      if (WebPayJsBridge.listener(this.payment) != null) {
          WebPayJsBridge.listener(this.payment).payFail(this.orderId, WebPayJsBridge.amount(this.payment), true, "未支付或支付结果未知");
      }
   }
}
