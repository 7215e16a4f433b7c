package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.ToastUtil;

/**
 * Copies the text to the clipboard via WebPayJsBridge.activity's object and shows a copied toast.
 */
public final class CopyPayTextRunnable implements Runnable {

   public final WebPayJsBridge payment;
   public final String text;

   public CopyPayTextRunnable(WebPayJsBridge payment, String text) {
      this.payment = payment;
      this.text = text;
   }

   @Override
   public final void run() {
       BaseAppUtil.copyToSystem(WebPayJsBridge.activity(this.payment), this.text);
       ToastUtil.s(WebPayJsBridge.activity(this.payment), "复制成功");
   }
}
