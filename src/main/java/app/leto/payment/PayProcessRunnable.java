package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;

/**
 * Hands the value to the WebPayJsBridge payment's h method when run.
 */
public final class PayProcessRunnable implements Runnable {

   public final WebPayJsBridge payment;
   public final String value;

   public PayProcessRunnable(WebPayJsBridge payment, String value) {
      this.payment = payment;
      this.value = value;
   }

   @Override
   public final void run() {
       this.payment.h(this.value);
   }
}
