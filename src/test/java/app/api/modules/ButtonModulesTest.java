/*
 * Opens a game screen after the host's SDK start and asks it, through invoke, to create a text
 * club button. It then checks the button's text, the tap event sent to the game's service as
 * JavaScript, and hiding by id.
 */
package app.api.modules;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vallavan.lib.leto.main.GamePackages;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.widget.WXButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ButtonModulesTest {
    @org.junit.Before
    public void hostStarted() {
        // The app, as host, starts its SDKs once the user has agreed to the privacy terms.
        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
    }

    @Test
    public void gameClubButtonIsLaidOverTheGameAndItsTapReachesTheService() {
        LetoActivity game = Robolectric.buildActivity(LetoActivity.class,
                GamePackages.launch(RuntimeEnvironment.getApplication(), "1001", null)).setup().get();
        game.invoke("createGameClubButton", "{\"buttonId\":3,\"type\":\"text\",\"text\":\"Club\","
                + "\"style\":{\"left\":10,\"top\":20,\"width\":80,\"height\":30,\"backgroundColor\":\"#FF0000\"}}", r -> { });
        ViewGroup content = game.findViewById(android.R.id.content);
        // The new button is taken as the last child of the content frame, the overlay being added
        // after the game's own views.
        WXButton button = (WXButton) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Club", button.getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(game.getServiceView()).getLastEvaluatedJavascript();
        // The failure message is the script itself; buttonId 3 ties the tap to the button created
        // above.
        assertTrue(js, js.startsWith("ServiceJSBridge.subscribeHandler(\"onWXButtonTap\"") && js.contains("\"buttonId\":3"));

        game.invoke("GameClubButton_hide", "{\"buttonId\":3}", r -> { });
        // Hiding makes it INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, button.getVisibility());
    }
}
