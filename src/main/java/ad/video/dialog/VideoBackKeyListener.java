/*
 * Reports the first back key press of the video ad dialog to onBack. Key-up events and
 * auto-repeats are ignored. Returning false lets the dialog still handle back itself.
 */
package ad.video.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class VideoBackKeyListener implements DialogInterface.OnKeyListener {
    public final VideoAdDialogBuilder.VideoAdListener listener;

    public VideoBackKeyListener(VideoAdDialogBuilder.VideoAdListener videoAdListener) {
        listener = videoAdListener;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            if (event.getRepeatCount() == 0) {
                if (listener != null) {
                    listener.onBack();
                }
            }
        }
        return false;
    }
}
