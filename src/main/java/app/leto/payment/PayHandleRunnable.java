/*
 * Defers a call of the WebViewJsBridge's h method with the stored value until the runnable is run.
 */
package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;

public final class PayHandleRunnable implements Runnable {

   public final WebViewJsBridge payment;
   public final String value;

   public PayHandleRunnable(WebViewJsBridge payment, String value) {
      this.payment = payment;
      this.value = value;
   }

   @Override
   public final void run() {
      this.payment.h(this.value);
   }
}
