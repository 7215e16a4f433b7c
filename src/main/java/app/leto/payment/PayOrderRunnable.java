package app.leto.payment;

import com.vallavan.lib.leto.api.payment.t;

/**
 * Posts the value to t.c using the context-like object t.g returns for the payment.
 */
public final class PayOrderRunnable implements Runnable {

   public final t payment;
   public final String value;

   public PayOrderRunnable(t payment, String value) {
      this.payment = payment;
      this.value = value;
   }

   @Override
   public final void run() {
       t.c(t.g(this.payment), this.value);
   }
}
