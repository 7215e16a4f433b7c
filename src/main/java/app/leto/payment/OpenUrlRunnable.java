package app.leto.payment;

import android.content.Intent;
import android.net.Uri;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;

/**
 * Opens the url in an outside VIEW activity; WebPayJsBridge.activity must return a Context-like object with
 * startActivity.
 */
public final class OpenUrlRunnable implements Runnable {

   public final WebPayJsBridge payment;
   public final String url;

   public OpenUrlRunnable(WebPayJsBridge payment, String url) {
      this.payment = payment;
      this.url = url;
   }

   @Override
   public final void run() {
      Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      Uri uri = Uri.parse(this.url);
      intent.setData(uri);
       WebPayJsBridge.activity(this.payment).startActivity(intent);
   }
}
