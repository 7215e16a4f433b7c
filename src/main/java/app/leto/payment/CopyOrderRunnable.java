package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.ToastUtil;

/**
 * Copies the text to the clipboard through the payment's WebViewJsBridge.activity object and shows a copied toast.
 */
public final class CopyOrderRunnable implements Runnable {

   public final WebViewJsBridge payment;
   public final String text;

   public CopyOrderRunnable(WebViewJsBridge payment, String text) {
      this.payment = payment;
      this.text = text;
   }

   @Override
   public final void run() {
       BaseAppUtil.copyToSystem(WebViewJsBridge.activity(this.payment), this.text);
       ToastUtil.s(WebViewJsBridge.activity(this.payment), "复制成功");
   }
}
