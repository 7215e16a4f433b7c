package app.leto.payment;

import com.vallavan.lib.leto.api.payment.a_2;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.ToastUtil;

/**
 * Copies the text to the clipboard via a_2.a's object and shows a copied toast.
 */
public final class CopyPayTextRunnable implements Runnable {

   public final a_2 payment;
   public final String text;

   public CopyPayTextRunnable(a_2 payment, String text) {
      this.payment = payment;
      this.text = text;
   }

   @Override
   public final void run() {
       BaseAppUtil.copyToSystem(a_2.a(this.payment), this.text);
       ToastUtil.s(a_2.a(this.payment), "复制成功");
   }
}
