/*
 * Runs the send-code button's resend countdown: each message holds the seconds left in arg1, and
 * the handler relabels the button and re-posts itself with one less after 1000 ms until the count
 * reaches zero.
 */
package app.login;

import android.os.Handler;
import android.os.Message;

import com.pelnefen.game.base.util.MResource;

public final class CountdownHandler extends Handler {
    public final LoginDialogFactory owner;

    public CountdownHandler(LoginDialogFactory owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        int remaining = message.arg1;
        // The tag keeps the latest remaining count on the button itself.
        LoginDialogFactory.getSendCodeButton(owner).setTag(Integer.valueOf(remaining));
        // At zero or below the button gets its send-SMS label back and is re-enabled, ending the
        // chain; a start of 120 shows labels 120 down to 1 over about 120 seconds.
        if (remaining <= 0) {
            LoginDialogFactory.getSendCodeButton(owner).setText(LoginDialogFactory.getDialog(owner).getContext().getString(MResource.getIdByName(LoginDialogFactory.getDialog(owner).getContext(), "R.string.leto_btn_send_sms")));
            LoginDialogFactory.getSendCodeButton(owner).setClickable(true);
            LoginDialogFactory.getSendCodeButton(owner).setEnabled(true);
            return;
        }
        LoginDialogFactory.getSendCodeButton(owner).setClickable(false);
        LoginDialogFactory.getSendCodeButton(owner).setEnabled(false);
        LoginDialogFactory.getSendCodeButton(owner).setText(remaining + LoginDialogFactory.getDialog(owner).getContext().getString(MResource.getIdByName(LoginDialogFactory.getDialog(owner).getContext(), "R.string.leto_login_second")));
        Message nextMessage = new Message();
        nextMessage.arg1 = remaining - 1;
        LoginDialogFactory.getCountdownHandler(owner).sendMessageDelayed(nextMessage, 1000);
    }
}
