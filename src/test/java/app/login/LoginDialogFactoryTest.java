/*
 * Shows LoginDialogFactory's dialog on a plain activity and drives its phone login: the phone is
 * typed, a code is requested from the server, a wrong code is refused and the real code logs in.
 * The listener callbacks store their results in fields that await polls, and the factory's static
 * accessors reach the dialog's inputs and buttons. A second dialog then checks that the phone of
 * the last login is prefilled.
 */
package app.login;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import app.server.StandInServer;

import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.login.MgcLoginListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The mini-game SDK's phone login dialog against the stand-in server's SMS codes. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogFactoryTest {
    private static final String PHONE = "13800138000";
    private StandInServer server;
    /**
     * Set by the listener callbacks; null until a callback fires, which is what the waits check.
     */
    private LoginResultBean loggedIn;
    private LoginErrorMsg error;

    @Before
    public void startServer() throws Exception {
        server = startStandIn();
    }

    @After
    public void stopServer() {
        stopStandIn(server);
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps, idling the main looper so network replies reach
     * the dialog. It fails with "timed out" if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void smsCodeLogsThePhoneInAndAWrongCodeIsRefused() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MgcLoginListener listener = new MgcLoginListener() {
            @Override
            public void loginSuccess(LoginResultBean result) {
                loggedIn = result;
            }

            @Override
            public void loginError(LoginErrorMsg msg) {
                error = msg;
            }
        };
        LoginDialogFactory factory = new LoginDialogFactory();
        Dialog dialog = factory.show(activity, listener);
        // Before any login in this test, the phone field is empty.
        assertEquals("", LoginDialogFactory.getPhoneInput(factory).getText().toString());

        LoginDialogFactory.getPhoneInput(factory).setText(PHONE);
        LoginDialogFactory.getSendCodeButton(factory).performClick();
        // The send button becomes disabled once the code request is accepted, and from then on the
        // server holds a code for this phone.
        await(() -> !LoginDialogFactory.getSendCodeButton(factory).isEnabled());
        String code = server.mgcLogin.codeFor(PHONE);
        assertNotNull(code);
        // The button text becomes the countdown label, starting from 120.
        assertEquals("120秒", LoginDialogFactory.getSendCodeButton(factory).getText().toString());

        // Picks a code that cannot equal the real one: 111111 unless the real code is 111111, then
        // 222222.
        String wrong = code.equals("111111") ? "222222" : "111111";
        LoginDialogFactory.getCodeInput(factory).setText(wrong);
        clickSubmit(dialog);
        await(() -> error != null);
        // The server answers the wrong code with errno 1001; the dialog stays open and no login is
        // reported.
        assertEquals(1001, error.errno);
        assertTrue(dialog.isShowing());
        assertNull(loggedIn);

        LoginDialogFactory.getCodeInput(factory).setText(code);
        clickSubmit(dialog);
        await(() -> loggedIn != null);
        assertEquals(PHONE, loggedIn.getMobile());
        assertFalse(dialog.isShowing());
        // A successful login saves the user token, which LoginManager reads back for the activity.
        assertEquals(loggedIn.getUser_token(), LoginManager.getUserToken(activity));

        // the next login dialog offers the phone of the last login
        LoginDialogFactory again = new LoginDialogFactory();
        again.show(activity, listener);
        assertEquals(PHONE, LoginDialogFactory.getPhoneInput(again).getText().toString());
    }

    /**
     * The submit button is found by its resource name in the dialog's own package.
     */
    private static void clickSubmit(Dialog dialog) {
        dialog.findViewById(dialog.getContext().getResources().getIdentifier("mgc_sdk_btn_loginSubmit", "id", dialog.getContext().getPackageName())).performClick();
    }
}
