/*
 * Launches a mini game the way the host does and drives the coin float view and its dialogs
 * against the server's coin config and per-user balance. setUp starts the server, initialises the
 * SDKs and Leto, and resets MGCSharedModel.initOK. player reads the balance the server keeps for
 * the SDK user saved by LoginManager. Waiting goes through await, which LockScreenJobTest and
 * PayJobTest also import.
 */
package app.mgc;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.media.MediaPlayer;
import android.widget.TextView;
import android.widget.VideoView;
import android.os.Looper;

import app.server.StandInServer;
import app.server.State;

import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.GamePackages;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.mgc.coin.CoinFloatView;
import com.vallavan.lib.leto.mgc.dialog.GameCoinDialog;
import app.dialog.givecoin.GiveUpCoinDialog;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The mini-game SDK's coin jobs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CoinJobsTest {
    private StandInServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
        // The app, as host, starts its SDKs once the user has agreed to the privacy terms.
        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        Leto.init(host);
        // initOK is a static field, so it is reset here; otherwise a value left by an earlier test
        // would carry over.
        MGCSharedModel.initOK = false;
    }

    @After
    public void tearDown() {
        stopStandIn(server);
    }

    /**
     * Static and package-visible so other tests in app.mgc can import it. It polls up to 2000
     * times with 10 ms sleeps, about twenty seconds, idling the main looper each round and
     * returning the first non-null value.
     */
    static <T> T await(Callable<T> what) throws Exception {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T got = what.call();
            if (got != null) return got;
            Thread.sleep(10);
        }
        throw new AssertionError("nothing came");
    }

    /**
     * Reads the server-side record of whichever user id LoginManager has saved for host, so its
     * value depends on the game having logged in.
     */
    State.User player() {
        return server.state().sdkUser(LoginManager.getUserId(host));
    }

    /** A mini game launched as the host launches it, running in its container. */
    private LetoActivity launchGame() throws Exception {
        // The game entry gets is_open_ad set to 1 and a package with an empty config; the listener
        // is null because these tests only need the started intent.
        server.games.add(7001, "Mini", 7, "1.0", null).put("is_open_ad", 1);
        server.games.setPackage(7001, Files.readAllBytes(GamePackages.zip(new File(host.getCacheDir(), "p.zip"), "{}").toPath()));
        Leto.getInstance().jumpMiniGameWithAppId(host, "7001", null);
        Intent started = await(() -> shadowOf(host).getNextStartedActivity());
        return Robolectric.buildActivity(LetoActivity.class, started).setup().get();
    }

    @Test
    public void coinTimerCountsPlayTimeAndTheCoinDialogAddsTheServersCoins() throws Exception {
        server.coins.config.put("timer_time", 1);
        LetoActivity game = launchGame();
        CoinFloatView timer = new CoinFloatView(game, game.I);
        timer.w(game.getAppConfig());
        timer.M();
        await(() -> timer.getVisibility() == View.VISIBLE ? true : null);
        TextView coins = timer.findViewById(MResource.getIdByName(game, "R.id.coin"));

        // Advances the main looper's clock by 20 ms per round, for up to 300 rounds, until
        // timer.Y() turns non-zero; the test then expects exactly 10.
        for (int i = 0; i < 300 && timer.Y() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(10, timer.Y());
        // The float view's coin label shows the pending amount with a plus sign, here +10.
        assertEquals("+10", coins.getText().toString());

        CoinFloatView.onFloatClicked(timer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GameCoinDialog);
        // The first click sends the add-coin request. _coinAdded turns true once its answer has
        // arrived, and only then is the server balance checked.
        dialog.findViewById(MResource.getIdByName(game, "R.id.leto_button")).performClick();
        // the dialog has the add-coin answer (else the next tap starts another round)
        await(() -> ((GameCoinDialog) dialog)._coinAdded ? true : null);
        assertEquals(10, player().coins);
        // After one second of looper time, a second click on the same button is expected to move
        // the 10 coins into the float view, whose label then shows the plain total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(MResource.getIdByName(game, "R.id.leto_button")).performClick();
        await(() -> "10".equals(coins.getText().toString()) ? true : null);
        assertEquals(10, timer.getCoinCount());
    }

    @Test
    public void givingUpAHighCoinRewardOffersAVideoWhoseRewardAddsTheCoins() throws Exception {
        server.coins.config.put("timer_time", 1);
        // With timer_time and rewardvideointerval both set to 1, the round is expected to reach
        // 100 pending coins instead of 10.
        server.coins.config.put("rewardvideointerval", 1);
        LetoActivity game = launchGame();
        CoinFloatView timer = new CoinFloatView(game, game.I);
        timer.w(game.getAppConfig());
        timer.M();
        await(() -> timer.getVisibility() == View.VISIBLE ? true : null);
        for (int i = 0; i < 300 && timer.Y() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(100, timer.Y());

        CoinFloatView.onFloatClicked(timer);
        // Clicking give-up in the coin dialog opens the give-up dialog without adding coins, as
        // the zero balance below shows.
        ShadowDialog.getLatestDialog().findViewById(MResource.getIdByName(game, "R.id.leto_give_up")).performClick();
        Dialog giveUp = ShadowDialog.getLatestDialog();
        assertTrue(giveUp instanceof GiveUpCoinDialog);
        assertEquals(0, player().coins);
        giveUp.findViewById(MResource.getIdByName(game, "R.id.video")).performClick();
        // The ad's video plays to its end (the device's part), then the ad is closed.
        Dialog ad = await(() -> ShadowDialog.getLatestDialog() != giveUp ? ShadowDialog.getLatestDialog() : null);
        // The video view and close button are found by fixed ids. Playback to the end is produced
        // by firing the shadow's prepared and completion listeners directly.
        VideoView video = ad.findViewById(99986);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        ad.findViewById(99981).performClick();
        // Closing the ad after completion grants the reward, raising the server balance to the
        // full 100.
        await(() -> player().coins > 0 ? true : null);
        assertEquals(100, player().coins);
        TextView coin = giveUp.findViewById(MResource.getIdByName(game, "R.id.coin"));
        // The give-up dialog's coin label shows the rewarded amount before the next tap.
        await(() -> "+100".equals(coin.getText().toString()) ? true : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second tap on video, after one second of looper time, is expected to move the 100
        // coins into the float view.
        giveUp.findViewById(MResource.getIdByName(game, "R.id.video")).performClick();
        await(() -> timer.getCoinCount() == 100 ? true : null);
    }
}
