/*
 * Registers two games on the server's lock-screen list and opens LockScreenActivity. It then
 * checks the clock text, the game list filled from the server, and that tapping a game opens its
 * page in WebViewActivity. The polling await comes from CoinJobsTest.
 */
package app.mgc;

import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static app.mgc.CoinJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.server.StandInServer;

import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.LockScreenActivity;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.leto.mgc.lockscreen.LockScreenGameView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lock screen's games, from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
    }

    @After
    public void tearDown() {
        stopStandIn(server);
    }

    @Test
    public void lockScreenListsTheServersGamesAndOpensOne() throws Exception {
        // server.games.add returns the game entry, which is put on the lock-screen list in the
        // same order, so Snake becomes the second child.
        server.lockScreen.games.add(server.games.add(8001, "Tetris", 10, "1.0", "http://h5.example/tetris/"));
        server.lockScreen.games.add(server.games.add(8002, "Snake", 10, "1.0", "http://h5.example/snake/"));
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        Leto.init(lock);
        // The time view must show hours and minutes as two digits each, for example 09:05.
        assertTrue(lock.timeView.getText().toString().matches("\\d\\d:\\d\\d"));
        LockScreenGameView games = lock.findViewById(MResource.getIdByName(lock, "R.id.leto_games"));
        // The list is filled asynchronously, so the test waits until both games are children.
        await(() -> games.getChildCount() == 2 ? true : null);
        assertEquals("Snake", ((TextView) games.getChildAt(1)).getText().toString());

        games.getChildAt(1).performClick();
        Intent started = await(() -> shadowOf(lock).getNextStartedActivity());
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The intent's URI form must carry the chosen game's URL, checked by its snake path.
        assertTrue(started.toUri(0).contains("snake"));
    }
}
