package app.leto.payment;

import android.content.Intent;
import android.net.Uri;

import com.vallavan.lib.leto.api.payment.a_2;

/**
 * Opens the url in an outside VIEW activity; a_2.a must return a Context-like object with
 * startActivity.
 */
public final class OpenUrlRunnable implements Runnable {

   public final a_2 payment;
   public final String url;

   public OpenUrlRunnable(a_2 payment, String url) {
      this.payment = payment;
      this.url = url;
   }

   @Override
   public final void run() {
      Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      Uri uri = Uri.parse(this.url);
      intent.setData(uri);
       a_2.a(this.payment).startActivity(intent);
   }
}
