/*
 * Forwards a tap on the skip label from AdViewBuilder.createSkipAdView to SkipAction.onDismiss,
 * whichever view was tapped.
 */
package ad.video.player;

import android.view.View;

public final class SkipClickListener implements View.OnClickListener {
    public final SkipAction skipAction;

    public SkipClickListener(SkipAction skipAction) {
        this.skipAction = skipAction;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.skipAction.onDismiss();
    }
}
