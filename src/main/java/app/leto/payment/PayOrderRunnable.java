package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;

/**
 * Posts the value to WebViewJsBridge.c using the context-like object WebViewJsBridge.activity returns for the payment.
 */
public final class PayOrderRunnable implements Runnable {

   public final WebViewJsBridge payment;
   public final String value;

   public PayOrderRunnable(WebViewJsBridge payment, String value) {
      this.payment = payment;
      this.value = value;
   }

   @Override
   public final void run() {
       WebViewJsBridge.c(WebViewJsBridge.activity(this.payment), this.value);
   }
}
