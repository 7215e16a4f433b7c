/*
 * Handles the send-code button: when an MgcLoginListener was supplied, it trims the phone field,
 * toasts on an invalid number, and otherwise requests an SMS code with a ResendSmsCallback that
 * starts the countdown on success.
 */
package app.login;

import android.content.Context;
import android.view.View;

import game.util.PhoneUtil;

import com.pelnefen.game.base.login.MgcLoginListener;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

public final class SendCodeClickListener implements View.OnClickListener {
    public final LoginDialogFactory owner;
    public final MgcLoginListener listener;
    public final Context context;

    public SendCodeClickListener(LoginDialogFactory owner, MgcLoginListener listener, Context context) {
        this.owner = owner;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            String mobile = LoginDialogFactory.getPhoneInput(owner).getText().toString().trim();
            if (!PhoneUtil.isPhoneNumber(mobile)) {
                ToastUtil.s(context, context.getString(MResource.getIdByName(context, "R.string.leto_error_phone_format")));
            } else {
                // SmsSender checks the number again before posting.
                SmsSender.sendSmsCode(context, mobile, new ResendSmsCallback(this));
            }
        }
    }
}
