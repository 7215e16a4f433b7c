package app.leto.payment;

import com.vallavan.lib.leto.api.payment.a_2;

/**
 * Hands the value to the a_2 payment's h method when run.
 */
public final class PayProcessRunnable implements Runnable {

   public final a_2 payment;
   public final String value;

   public PayProcessRunnable(a_2 payment, String value) {
      this.payment = payment;
      this.value = value;
   }

   @Override
   public final void run() {
       this.payment.h(this.value);
   }
}
