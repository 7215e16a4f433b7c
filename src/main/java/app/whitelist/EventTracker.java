package app.whitelist;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Screen measures for views the game modules lay over the game.
 */
public final class EventTracker {
    private EventTracker() {
    }

    /**
     * Height of what covers the bottom of the window (soft keyboard, navigation bar): the decor
     * view's height less the bottom of its visible frame.
     */
    public static int getBottomInset(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        return Math.max(0, decor.getHeight() - visible.bottom);
    }
}
