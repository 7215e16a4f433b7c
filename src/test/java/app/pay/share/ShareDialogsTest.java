/*
 * Opens the share popup on a MartianActivity, taps its "more" target, and checks that the panel
 * closes. It then checks that a system chooser is started, wrapping an ACTION_SEND whose text is
 * the title followed directly by the link. Runs with ConfigSingleton as the application.
 */
package app.pay.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.lordarex.apptask.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The share panel: a target closes it and shares the title and link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConfigSingleton.class)
public class ShareDialogsTest {

    @Test
    public void moreSharesTitleAndLinkThroughTheSystemChooser() {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        ShareDialogs.showSharePopup(activity, activity.getWindow().getDecorView(), "好游戏", "一起玩", null, "http://s.example/1");
        // The popup just shown is the latest one Robolectric tracked for the application.
        PopupWindow panel = shadowOf(activity.getApplication()).getLatestPopupWindow();
        panel.getContentView().findViewById(R.id.vip_more_share).performClick();

        assertFalse(panel.isShowing());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The title and the link are joined with no separator; the second text argument is not
        // part of the shared text.
        assertEquals("好游戏http://s.example/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
