/*
 * Click handler for the whole content view of the video ad dialog. A tap that no child consumes
 * notifies the optional callback and then dismisses the owner's dialog.
 */
package ad.video.dialog;

import android.view.View;

public final class AdContainerClickListener implements View.OnClickListener {
    public final AdVideoDialog owner;
    public final AdVideoDialog.AdActionListener callback;

    public AdContainerClickListener(AdVideoDialog owner, AdVideoDialog.AdActionListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        if (this.callback != null) {
            this.callback.onAction();
        }
        AdVideoDialog.getDialog(this.owner).dismiss();
    }
}
