/*
 * Handles the login button: trims the phone and code fields, shows a toast and stops on a bad
 * phone number or empty code, and otherwise sends the login request with the dialog's callback.
 * Nothing happens when no MgcLoginListener was supplied.
 */
package app.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import game.util.PhoneUtil;

import com.pelnefen.game.base.login.MgcLoginListener;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

public final class LoginSubmitListener implements View.OnClickListener {
    public final LoginDialogFactory owner;
    public final MgcLoginListener listener;
    public final Context context;

    public LoginSubmitListener(LoginDialogFactory owner, MgcLoginListener listener, Context context) {
        this.owner = owner;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            String phone = LoginDialogFactory.getPhoneInput(owner).getText().toString().trim();
            String code = LoginDialogFactory.getCodeInput(owner).getText().toString().trim();
            // Checked here so bad input gets a toast; sendLoginSms repeats both checks for callers
            // that skip this listener.
            if (!PhoneUtil.isPhoneNumber(phone)) {
                ToastUtil.s(context, context.getString(MResource.getIdByName(context, "R.string.leto_error_phone_format")));
                return;
            }
            // Because of the trim, a code of only spaces counts as empty.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.s(context, context.getString(MResource.getIdByName(context, "R.string.leto_error_verify_code_null")));
                return;
            }
            PhoneLoginRequest.sendLoginSms(context, phone, code, LoginDialogFactory.getCallback(owner));
        }
    }
}
