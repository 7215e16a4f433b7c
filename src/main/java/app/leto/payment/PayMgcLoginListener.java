/*
 * Receives the result of the built-in login dialog opened by requestMidasPayment and carries the
 * pending pay param. A login error only shows its message as a toast. On success, suggest_action 2
 * shows a restart dialog whose confirmation PayConfirmListener handles; any other value starts the
 * payment at once.
 */
package app.leto.payment;

import com.vallavan.lib.leto.api.bean.CustomPayParam;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.MgcLoginListener;
import com.pelnefen.game.base.util.ToastUtil;

import app.ui.dialog.RestartDialogHelper;

public final class PayMgcLoginListener implements MgcLoginListener {

   public final MidasPaymentModule module;
   public final CustomPayParam payParam;

   public PayMgcLoginListener(MidasPaymentModule module, CustomPayParam payParam) {
      this.module = module;
      this.payParam = payParam;
   }

   @Override
   public final void loginError(LoginErrorMsg error) {
      ToastUtil.s(MidasPaymentModule.contextFromModule(this.module), error.msg);
   }

   @Override
   public final void loginSuccess(LoginResultBean result) {
      if (result.getSuggest_action() == 2) {
         RestartDialogHelper dialogHelper = new RestartDialogHelper();
         dialogHelper.show(MidasPaymentModule.contextFor(this.module), new PayConfirmListener(this));
      } else {
          MidasPaymentModule module = this.module;
          module.startPay(MidasPaymentModule.getAppConfig(module).getAppId(), this.payParam);
      }

   }
}
