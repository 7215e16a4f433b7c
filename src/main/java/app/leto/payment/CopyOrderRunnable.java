package app.leto.payment;

import com.vallavan.lib.leto.api.payment.t;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.ToastUtil;

/**
 * Copies the text to the clipboard through the payment's t.g object and shows a copied toast.
 */
public final class CopyOrderRunnable implements Runnable {

   public final t payment;
   public final String text;

   public CopyOrderRunnable(t payment, String text) {
      this.payment = payment;
      this.text = text;
   }

   @Override
   public final void run() {
       BaseAppUtil.copyToSystem(t.g(this.payment), this.text);
       ToastUtil.s(t.g(this.payment), "复制成功");
   }
}
