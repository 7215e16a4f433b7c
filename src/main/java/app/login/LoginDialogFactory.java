/*
 * Builds and shows the SMS-code login dialog and holds its views, the result callback and the
 * countdown handler. show inflates the layout, wires the submit, send-code and close listeners,
 * which reach back through the static getters, and pre-fills the phone field from the login cache.
 * A successful code send calls startCountdown, whose CountdownHandler disables and relabels the
 * send-code button; a successful login dismisses the dialog through LoginDialogCallback. The
 * factory must be created on a thread with a Looper, since both handlers use Handler's no-argument
 * constructor.
 */
package app.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.cache.LoginCacheStore;

import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.bean.UserInfo;
import com.pelnefen.game.base.login.MgcLoginListener;
import com.pelnefen.game.base.util.MResource;

public final class LoginDialogFactory {
    public Handler handler = new Handler();
    private EditText phoneInput;
    private EditText codeInput;
    private Button submitButton;
    private Button sendCodeButton;
    private PhoneLoginRequest.LoginCallback callback;
    private ImageView closeButton;
    private Dialog dialog;
    private Handler countdownHandler = new CountdownHandler(this);

    public final Dialog show(Context context, MgcLoginListener loginListener) {
        int layoutId = MResource.getIdByName(context, "layout", "leto_sdk_dialog_login");
        // Closes any dialog from an earlier show before the field is overwritten, so calling show
        // twice leaves only one dialog on screen.
        dismiss();
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // A new callback per show ties results to this call's listener.
        callback = new LoginDialogCallback(this, loginListener);
        closeButton = (ImageView) view.findViewById(MResource.getIdByName(context, "R.id.mgc_sdk_iv_close"));
        phoneInput = (EditText) view.findViewById(MResource.getIdByName(context, "R.id.mgc_sdk_et_loginAccount"));
        codeInput = (EditText) view.findViewById(MResource.getIdByName(context, "R.id.mgc_sdk_et_sms_code"));
        submitButton = (Button) view.findViewById(MResource.getIdByName(context, "R.id.mgc_sdk_btn_loginSubmit"));
        sendCodeButton = (Button) view.findViewById(MResource.getIdByName(context, "R.id.mgc_sdk_btn_send_sms_code"));
        submitButton.setOnClickListener(new LoginSubmitListener(this, loginListener, context));
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this, loginListener, context));
        closeButton.setOnClickListener(new DismissClickListener(this));
        dialog = new Dialog(context, MResource.getIdByName(context, "R.style.LetoCustomDialog"));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 17 is Gravity.CENTER, so the window is centered.
        window.setGravity(17);
        // Width is 90% of the device width: 1080 px gives (int)(1080 * 0.9f) = 972.
        layoutParams.width = (int) ((float) DeviceInfo.getWidth(context) * 0.9f);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        UserInfo info = LoginCacheStore.getInstance(context).loadUser();
        phoneInput.setText(info.username);
        dialog.show();
        return dialog;
    }

    public final void dismiss() {
        // dialog is null until the first show, so calling this before any show does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static Button getSendCodeButton(LoginDialogFactory factory) {
        return factory.sendCodeButton;
    }

    public static Dialog getDialog(LoginDialogFactory factory) {
        return factory.dialog;
    }

    public static Handler getCountdownHandler(LoginDialogFactory factory) {
        return factory.countdownHandler;
    }

    public static EditText getPhoneInput(LoginDialogFactory factory) {
        return factory.phoneInput;
    }

    public static EditText getCodeInput(LoginDialogFactory factory) {
        return factory.codeInput;
    }

    public static PhoneLoginRequest.LoginCallback getCallback(LoginDialogFactory factory) {
        return factory.callback;
    }

    // Starts a 120-second resend countdown on the send-code button.
    public static void startCountdown(LoginDialogFactory factory) {
        // The count travels in arg1; CountdownHandler re-posts each second with arg1 one lower.
        Message message = new Message();
        message.arg1 = 120;
        factory.countdownHandler.sendMessage(message);
    }
}
