/*
 * Builds a dialog fragment by chaining the builder the way callers do and shows it on an activity.
 * It checks the title, the message and both buttons' labels, then checks that the positive button
 * passes its button constant to the listener and removes the fragment.
 */
package com.lordarex.dialog;

import static app.JobsTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.lordarex.libmars.activity.MartianActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MartianDialogFragmentTest {

    @Test
    public void builtAsCallersDoShowsTitleMessageButtonsAndCallsBack() {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        // A one-element array lets the anonymous listener record the button; it stays 0 if the
        // listener is never called.
        final int[] clicked = {0};
        DialogFragment dialog = MartianDialogFragment.builder(activity)
                .setTitle("提示")
                .setMessage("确认提现？")
                .setNegativeButton(null)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        clicked[0] = which;
                    }
                })
                .show();
        // Showing commits the fragment transaction asynchronously; idling the looper runs it, so
        // getView is not null below.
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        assertEquals("提示", text(root, android.R.id.title));
        assertEquals("确认提现？", text(root, android.R.id.message));
        assertEquals("取消", text(root, android.R.id.button2));
        assertEquals("确定", text(root, android.R.id.button1));
        assertTrue(dialog.getDialog().isShowing());

        root.findViewById(android.R.id.button1).performClick();
        // Dismissal is posted as well, so the looper must run before isAdded reports the removal.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertFalse(dialog.isAdded());
    }
}
