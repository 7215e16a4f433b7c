package app.leto.payment;

import com.vallavan.lib.leto.api.payment.a_2;

public final class PayFailRunnable implements Runnable {

   public final a_2 payment;
   public final String orderId;

   public PayFailRunnable(a_2 payment, String orderId) {
      this.payment = payment;
      this.orderId = orderId;
   }

   @Override
   public final void run() {
      // Skipped when no pay listener is set; otherwise the order is reported failed with an
      // unpaid-or-unknown message.
      if (a_2.i(this.payment) != null) {
          a_2.i(this.payment).payFail(this.orderId, a_2.j(this.payment), true, "未支付或支付结果未知");
      }
   }
}
