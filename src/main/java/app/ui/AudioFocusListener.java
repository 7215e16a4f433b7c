/*
 * Forwards Android audio-focus changes to the running game as interruption events. A transient
 * loss (-2) and a permanent loss (-1) both send onAudioInterruptionBegin, and a gain (1) sends
 * onAudioInterruptionEnd, each with an empty JSON object. Any other value, such as a duckable loss
 * (-3), is ignored.
 */
package app.ui;

import android.media.AudioManager;

import com.vallavan.lib.leto.main.LetoActivity;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final LetoActivity activity;

    public AudioFocusListener(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        if (focusChange == -2) {
            // Nothing is sent when c0 returns null. When f0 is true the event goes to put on the
            // object from g0 instead of being dispatched through g with 0 as its last argument.
            if (LetoActivity.c0(activity) != null) {
                if (LetoActivity.f0(activity)) {
                    LetoActivity.g0(activity).put("onAudioInterruptionBegin", "{}");
                } else {
                    LetoActivity.c0(activity).g("onAudioInterruptionBegin", "{}", 0);
                }
            }
        } else if (focusChange == -1) {
            if (LetoActivity.c0(activity) != null) {
                if (LetoActivity.f0(activity)) {
                    LetoActivity.g0(activity).put("onAudioInterruptionBegin", "{}");
                } else {
                    LetoActivity.c0(activity).g("onAudioInterruptionBegin", "{}", 0);
                }
            }
        } else if (focusChange == 1) {
            // The same null check and f0 choice as the loss branches apply to the gain event.
            if (LetoActivity.c0(activity) != null) {
                if (LetoActivity.f0(activity)) {
                    LetoActivity.g0(activity).put("onAudioInterruptionEnd", "{}");
                } else {
                    LetoActivity.c0(activity).g("onAudioInterruptionEnd", "{}", 0);
                }
            }
        }
    }
}
