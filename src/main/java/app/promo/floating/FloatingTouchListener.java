/*
 * Callbacks a floating magnet view makes for drags, clicks and raw touch events.
 */
package app.promo.floating;

import android.view.MotionEvent;

import com.lordarex.dorvivo.ui.floatingview.FloatingMagnetView;

public interface FloatingTouchListener {
    void onDrag(FloatingMagnetView view);
    void onClick(FloatingMagnetView view);
    void onTouchEvent(MotionEvent event);
}
