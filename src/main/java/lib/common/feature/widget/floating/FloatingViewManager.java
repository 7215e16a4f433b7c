/*
 * A singleton holding one FloatingMagnetView. It is built on ConfigSingleton.getInstance() rather
 * than on an activity, so the same view moves from page to page. attach does nothing until create
 * has run. The fullScreen flag is kept even before create and applied when the view is built. The
 * click listener is read at tap time, so it can be set or changed in any order.
 */
package lib.common.feature.widget.floating;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.promo.floating.FloatingTouchListener;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.ui.floatingview.EnFloatingView;
import com.lordarex.dorvivo.ui.floatingview.FloatingMagnetView;

/**
 * The draggable button over a web game page: created once, put on each page's content as it
 * starts and taken off as it stops, shown only while the page is full screen; a tap goes to the
 * listener.
 */
public class FloatingViewManager {

    public interface OnFloatClickListener {
        void onClick();
    }

    private static FloatingViewManager instance;
    private FloatingMagnetView view;
    private OnFloatClickListener listener;
    private boolean fullScreen;

    public static synchronized FloatingViewManager getInstance() {
        if (instance == null) {
            instance = new FloatingViewManager();
        }
        return instance;
    }

    /** Builds the button the first time; it is put on a page by attach. */
    public void create() {
        if (view != null) {
            return;
        }
        // Built once on ConfigSingleton.getInstance() as its context; later calls return early at
        // the null check above.
        view = new EnFloatingView(ConfigSingleton.getInstance());
        view.setMagnetViewListener(new FloatingTouchListener() {
            @Override
            public void onClick(FloatingMagnetView v) {
                // A null listener makes taps do nothing.
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onDrag(FloatingMagnetView v) {
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
            }
        });
        // Applies a full-screen state set before the view existed; it is hidden by default, since
        // fullScreen starts false.
        setFullScreen(fullScreen);
    }

    public FloatingMagnetView getView() {
        return view;
    }

    public void setOnFloatClickListener(OnFloatClickListener listener) {
        this.listener = listener;
    }

    public void attach(Activity activity) {
        if (view == null) {
            return;
        }
        // Removes the view from any previous page first; adding a view that still has a parent
        // throws IllegalStateException.
        detach(activity);
        // The page's content view is cast to FrameLayout; top-start gravity sets where the view
        // first appears, in the top-left corner.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(view, params);
    }

    public void detach(Activity activity) {
        // The activity is not used: the view leaves whatever parent it has now, even one on
        // another page.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (view != null) {
            // GONE rather than INVISIBLE, so the hidden view takes no space and gets no touches.
            view.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
        }
    }
}
