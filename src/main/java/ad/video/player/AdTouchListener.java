/*
 * Turns raw touches on an ad image into ad clicks. A down event stores the press point in the
 * shared AdViewProvider, and the next up event stores the release point and measures how far the
 * finger moved. A release within 15 pixels of the press notifies the IAdListener, then asks the
 * provider to open the ad target and send its click reports, in that order.
 */
package ad.video.player;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pelnefen.game.base.ad.IAdListener;

public final class AdTouchListener implements View.OnTouchListener {
    public final AdViewProvider provider;
    public final Context context;
    public final IAdListener listener;

    public AdTouchListener(AdViewProvider adViewProvider, Context context, IAdListener iAdListener) {
        this.provider = adViewProvider;
        this.context = context;
        this.listener = iAdListener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        int screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; moves and all other actions change nothing
        // and return false.
        if (action != 0) {
            if (action == 1) {
                // Each point is kept twice: as ints, which replaceMacros writes into report URLs,
                // and as floats, which the distance check below uses.
                AdViewProvider.setUpX(this.provider, (int) motionEvent.getRawX());
                AdViewProvider.setUpY(this.provider, (int) motionEvent.getRawY());
                this.provider.releaseX = motionEvent.getRawX();
                this.provider.releaseY = motionEvent.getRawY();
                Log.d("i", this.provider.pressX + ",,," + this.provider.pressY + ",,," + this.provider.releaseX + ",,," + this.provider.releaseY);
                // Straight-line distance in raw screen pixels. For example, a press at (100,200)
                // and a release at (109,212) give sqrt(81+144) = 15, which is not below 15, so the
                // touch counts as a drag.
                double sqrt = Math.sqrt(Math.abs(this.provider.pressX - this.provider.releaseX) * Math.abs(this.provider.pressX - this.provider.releaseX) + Math.abs(this.provider.pressY - this.provider.releaseY) * Math.abs(this.provider.pressY - this.provider.releaseY));
                Log.d("i", "x1 - x2>>>>>>" + sqrt);
                // a short finger movement counts as a tap on the ad
                if (sqrt < 15.0d) {
                    IAdListener iAdListener = this.listener;
                    if (iAdListener != null) {
                        iAdListener.onClick();
                    }
                    this.provider.handleClick(this.context);
                    this.provider.reportClick();
                    return false;
                }
                // A drag consumes the up event by returning true, so the view's own touch handling
                // never sees it.
                return true;
            }
        } else {
            AdViewProvider.setDownX(this.provider, (int) motionEvent.getRawX());
            AdViewProvider.setDownY(this.provider, (int) motionEvent.getRawY());
            this.provider.pressX = motionEvent.getRawX();
            this.provider.pressY = motionEvent.getRawY();
        }
        return false;
    }
}
