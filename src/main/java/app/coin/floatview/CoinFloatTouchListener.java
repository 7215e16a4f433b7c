/*
 * Touch listener that lets the user drag the coin float and detects taps on it. A DOWN in STANDBY
 * records the finger's raw screen position and the float's current margins. A MOVE switches to
 * DRAG once either axis moves more than 6 px. From then on, each MOVE places the float at the
 * recorded margins plus the finger offset, clamped by the view. UP or CANCEL ends a drag by
 * returning to STANDBY. An UP without a drag, released inside the touch area, counts as a click.
 */
package app.coin.floatview;

import android.view.MotionEvent;
import android.view.View;

import com.vallavan.lib.leto.mgc.coin.CoinFloatView;

/**
 * Drags the coin float and detects clicks on it.
 */
public final class CoinFloatTouchListener implements View.OnTouchListener {

    public final CoinFloatView view;

    public CoinFloatTouchListener(CoinFloatView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While touch is locked, the DOWN is returned unconsumed and no start position is
                // recorded.
                if (CoinFloatView.isTouchLocked(view)) {
                    return false;
                }

                // Start positions are captured only in STANDBY; in any other state the old values
                // stay, yet the DOWN is still consumed.
                if (CoinFloatView.getState(view) == CoinFloatView.FloatViewState.STANDBY) {
                    CoinFloatView.setDownRawX(view, event.getRawX());
                    CoinFloatView.setDownRawY(view, event.getRawY());
                    CoinFloatView.setDownLeft(view, CoinFloatView.getFloatLayoutParams(view).leftMargin);
                    CoinFloatView.setDownTop(view, CoinFloatView.getFloatLayoutParams(view).topMargin);
                }
                // Consuming DOWN makes this view the touch target, so the later MOVE and UP events
                // of the gesture reach this listener.
                return true;

            case MotionEvent.ACTION_MOVE:
                if (CoinFloatView.isMoveLocked(view)) {
                    return false;
                }

                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // Offsets use raw screen coordinates, so they stay correct while the float moves
                // under the finger.
                float dx = rawX - CoinFloatView.getDownRawX(view);
                float dy = rawY - CoinFloatView.getDownRawY(view);

                // start dragging only after the finger moved more than 6 px
                if (CoinFloatView.getState(view) != CoinFloatView.FloatViewState.DRAG
                        && CoinFloatView.getState(view) == CoinFloatView.FloatViewState.STANDBY) {
                    // Example: a move of 4 px right and 7 px down starts a drag because dy exceeds
                    // 6, while 5 px on both axes stays in STANDBY.
                    if (Math.abs(dx) > 6.0F || Math.abs(dy) > 6.0F) {
                        CoinFloatView.setState(view, CoinFloatView.FloatViewState.DRAG);
                    }
                }

                if (CoinFloatView.getState(view) == CoinFloatView.FloatViewState.DRAG) {
                    CoinFloatView.DragHandler dragger = CoinFloatView.getDragHandler(view);
                    // Each move places the float from the DOWN margins plus the total offset, not
                    // from the previous move. For example, a DOWN at left 100 with dx 30 gives 130
                    // before clamping.
                    float newX = CoinFloatView.clampX(view, CoinFloatView.getDownLeft(view) + dx);
                    float newY = CoinFloatView.clampY(view, CoinFloatView.getDownTop(view) + dy);
                    dragger.moveTo(newX, newY);
                    return true;
                }
                // A move below the threshold, or in a state other than STANDBY or DRAG, is not
                // consumed.
                return false;

            case MotionEvent.ACTION_CANCEL:
                if (CoinFloatView.getState(view) == CoinFloatView.FloatViewState.DRAG) {
                    // A cancelled drag goes back to STANDBY through changeState, the same call
                    // used on UP, and is not treated as a click.
                    CoinFloatView.changeState(view, CoinFloatView.FloatViewState.STANDBY);
                    return true;
                }
                return false;

            case MotionEvent.ACTION_UP:
                if (CoinFloatView.getState(view) == CoinFloatView.FloatViewState.DRAG) {
                    CoinFloatView.changeState(view, CoinFloatView.FloatViewState.STANDBY);
                    return true;
                }

                // The bounds use view-local coordinates, so a finger released outside the touch
                // width and height after a DOWN produces no click.
                if (event.getX() >= 0.0F
                        && event.getX() <= CoinFloatView.getTouchWidth(view)
                        && event.getY() >= 0.0F
                        && event.getY() <= CoinFloatView.getTouchHeight(view)) {
                    CoinFloatView.onFloatClicked(view);
                }
                // The click is reported, but the UP itself is returned unconsumed.
                return false;

            default:
                return false;
        }
    }
}
