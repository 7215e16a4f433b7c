/*
 * Click handler for the video ad dialog's close icon: it dismisses the owner's current dialog
 * without notifying any listener, unlike the button and container handlers.
 */
package ad.video.dialog;

import android.view.View;

public final class AdCloseClickListener implements View.OnClickListener {
    public final AdVideoDialog owner;
    public final AdVideoDialog.AdActionListener callback;

    public AdCloseClickListener(AdVideoDialog owner, AdVideoDialog.AdActionListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        AdVideoDialog.getDialog(this.owner).dismiss();
    }
}
