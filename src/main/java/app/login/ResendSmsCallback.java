/*
 * Starts the send-code countdown on the owning dialog once the code is sent; a failed send leaves
 * the button as it was.
 */
package app.login;

public final class ResendSmsCallback implements SmsSender.SmsCallback {
    public final SendCodeClickListener owner;

    public ResendSmsCallback(SendCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSmsSent() {
        LoginDialogFactory.startCountdown(owner.owner);
    }

    @Override
    public final void onSmsFailed() {
    }
}
