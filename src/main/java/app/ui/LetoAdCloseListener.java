/*
 * Ad listener that reacts only to the end of an ad. A dismissed ad and a failed ad both call
 * LetoActivity.p0 on the held activity, so both outcomes continue along the same path. The other
 * callbacks do nothing.
 */
package app.ui;

import com.vallavan.lib.leto.main.LetoActivity;
import com.pelnefen.game.base.ad.IAdListener;

public final class LetoAdCloseListener implements IAdListener {

    public final LetoActivity activity;

    public LetoAdCloseListener(LetoActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onAdLoaded(int w) {

    }

    @Override
    public final void onPresent() {

    }

    @Override
    public final void onClick() {

    }

    @Override
    public final void onDismissed() {
        LetoActivity.p0(activity);
    }

    @Override
    public final void onFailed(String error) {
        LetoActivity.p0(activity);
    }

    @Override
    public final void onStimulateSuccess() {

    }
}
