/*
 * Touch listener that returns true for every event, so each touch counts as handled and the view's
 * own touch handling does not run.
 */
package app.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.vallavan.lib.leto.widget.ToastView;

public final class ToastTouchListener implements View.OnTouchListener {
    public final ToastView view;

    public ToastTouchListener(ToastView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View touchedView, MotionEvent event) {
        return true;
    }
}
