/*
 * Runs the whole screen-recording path on a game screen under Robolectric. The floating button
 * asks for screen capture, the grant activity gets a result, and later taps count down, record and
 * stop. The saved file must show in my recordings and open in the player. Order matters: the codec
 * must be added and the privacy option, SDKs, floating option and permissions set before the game
 * screen starts. Each tap must come after the looper has moved far enough past the last one.
 */
package app.screenrecord;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.await;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.promo.floating.FloatingViewController;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.DorvivoLightPlayWebViewActivity;
import com.lordarex.dorvivo.activity.VideoActivity;
import com.lordarex.dorvivo.activity.VideoRecordListActivity;
import com.lordarex.dorvivo.activity.VideoRecordServiceActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.fragment.VideoRecordListFragment;
import com.lordarex.libmars.common.ConfigSingleton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;

/**
 * The floating button of a game screen starts and stops a recording, which then
 * shows in my recordings and plays. The device's part is Robolectric's: its media codec list gets
 * one AVC encoder (Robolectric's codec), and the screen-capture grant carries no projection, so the
 * display records no frames. The floating controller's clock is the one idleFor moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.promo.floating")
public class ScreenRecordJobTest {
    /**
     * Started once for the class and not stopped here.
     */
    @BeforeClass
    public static void server() throws Exception {
        startStandIn();
    }

    /**
     * A down and an up at time 0 make one tap. Idling afterward runs whatever the touch posted to
     * the main looper.
     */
    private static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void floatingButtonRecordsAndTheRecordingShowsInMyRecordingsAndPlays() throws Exception {
        // Adds one AVC encoder that takes surface input at 720x1280; that size is what the
        // recorded file's name ends with.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("device.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                        .setMediaFormat(MediaFormat.createVideoFormat(VideoCodecUtils.VIDEO_AVC, 720, 1280))
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build())
                .build());
        DorvivoConfigSingleton app = DorvivoConfigSingleton.getDorvivoInstance();
        ConfigSingleton.getInstance().setOptionEnabled("PRIVACY_ENABLE");
        app.initSdks();
        app.setVideoRecorderFloat(true);
        // Grants storage and audio up front, so recording does not stop to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Intent game = new Intent(app, DorvivoLightPlayWebViewActivity.class);
        game.putExtra("INTENT_WEBVIEW_INFO", "{\"url\":\"http://www.shandw.com/mi/game/1234.html\"}");
        DorvivoLightPlayWebViewActivity screen = Robolectric.buildActivity(DorvivoLightPlayWebViewActivity.class, game).setup().get();
        // The controller is a singleton; its view must already be in a window once the game screen
        // is set up.
        View button = FloatingViewController.getInstance().getView();
        assertTrue(button.isAttachedToWindow());

        // a tap (the button takes taps 2 s apart, on a clock that starts near 0 here) asks for the
        // screen capture; the user allows it
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(button);
        // started returns the intent the tap launched for VideoRecordServiceActivity; that
        // activity is then built from it.
        Intent service = started(VideoRecordServiceActivity.class);
        assertNotNull(service);
        VideoRecordServiceActivity grant = Robolectric.buildActivity(VideoRecordServiceActivity.class, service).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(grant).getNextStartedActivityForResult();
        assertEquals(ScreenRecordManager.PROJECTION_REQUEST_CODE, capture.requestCode);
        // Answering the projection request with RESULT_OK and an empty intent counts as the user
        // allowing capture; the grant activity must then finish.
        shadowOf(grant).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertTrue(grant.isFinishing());

        // the next tap counts down 3 seconds and records; a tap stops it
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Moving 3 s past the last tap clears the 2 s gap. After the 3 s countdown the manager is
        // recording, and a tap another 3 s later stops it.
        tap(button);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ScreenRecordManager.getInstance().isRecording());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(button);
        assertFalse(ScreenRecordManager.getInstance().isRecording());
        // Exactly one file is written, named with the 720x1280 size of the encoder added above.
        File[] files = new File(ConfigSingleton.getInstance().getVideoDirPath()).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith("-720x1280.mp4"));

        // the preview's "my recordings" lists it, and a tap plays it
        assertEquals(View.VISIBLE, screen.findViewById(R.id.video_preview).getVisibility());
        screen.findViewById(R.id.my_video_record).performClick();
        VideoRecordListActivity list = Robolectric.buildActivity(VideoRecordListActivity.class, started(VideoRecordListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.videoRecord_irc);
        // The row title is derived from the file name by the fragment's own method, so the lookup
        // matches what the list shows.
        String title = VideoRecordListFragment.getVideoTitle(list, files[0].getName());
        View[] row = new View[1];
        // Rows are bound asynchronously, so await retries until a row with that title exists.
        await(() -> (row[0] = row(rows, title)) != null);
        row[0].performClick();
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, started(VideoActivity.class)).setup().get();
        assertFalse(player.isFinishing());
        VideoView video = player.findViewById(R.id.video);
        assertEquals(files[0].getAbsolutePath(), shadowOf(video).getVideoPath());
        // the device's player reports the file prepared: the screen plays it
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    /** The list row (its clickable parent view) whose name is the title. */
    private static View row(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.video_name);
            if (name != null && title.contentEquals(name.getText())) return rows.getChildAt(i).findViewById(R.id.video_parent_view);
        }
        return null;
    }
}
