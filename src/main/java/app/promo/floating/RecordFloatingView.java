/*
 * Shows a second, separate floating button with a close-style layout pinned to the top right,
 * reusing the parent controller's container handling but building its own view. Its shared
 * instance is distinct from FloatingViewController.getInstance(), so each keeps its own view,
 * activity and container. Clicks go to a FloatClickListener and presses swap the button's
 * background.
 */
package app.promo.floating;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.device.AppInfo2;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.ui.floatingview.EnFloatingView;
import com.lordarex.dorvivo.ui.floatingview.FloatingMagnetView;

public class RecordFloatingView extends FloatingViewController {

    /**
     * Volatile for the same double-checked locking as the parent's singleton.
     */
    private static volatile RecordFloatingView sharedInstance = null;

    public static RecordFloatingView getShared() {
        if (sharedInstance == null) {
            synchronized (RecordFloatingView.class) {
                if (sharedInstance == null) {
                    sharedInstance = new RecordFloatingView();
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Private, so getShared() is the only way to get an instance.
     */
    private RecordFloatingView() {}

    /**
     * Read at click time, so it can be set before or after show().
     */
    private FloatClickListener clickListener;

    /**
     * Has to run after view is set, since setListener() ignores a null view.
     */
    private void bindTouchListener() {
        setListener(new FloatingTouchListener() {
            @Override
            public void onClick(FloatingMagnetView view) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
                // view here is the controller's field; after remove() it is null and touches are
                // ignored.
                if (view == null || event == null) {
                    return;
                }

                RelativeLayout rl = view.findViewById(R.id.rl_close);

                // Pressed background on down and the normal selector back on up or cancel, so a
                // touch cancelled by a drag still restores it.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        rl.setBackgroundResource(R.drawable.game_btn_selected);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        rl.setBackgroundResource(R.drawable.game_btn_selector);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDrag(FloatingMagnetView view) {

            }
        });
    }

    /**
     * Private in both classes, so this hides the parent's version rather than overriding it, and
     * show() below is overridden to reach it. The margins place the button 20 dp from the top and
     * 30 dp from the right edge.
     */
    private void createFloatingView() {
        synchronized(this) {
            if (view != null) {
                return;
            }

            EnFloatingView floatingView = new EnFloatingView(AppInfo2.getContext(), R.layout.play_sdw_close_view);
            view = floatingView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, ConfigSingleton.dpToPx(20), ConfigSingleton.dpToPx(30), 0);
            params.gravity = Gravity.RIGHT;
            setLayoutParams(params);
            bindTouchListener();
            addOverlay(floatingView);
        }
    }

    @Override
    public FloatingViewController show() {
        createFloatingView();
        return this;
    }

    public void setClickListener(FloatClickListener l) {
        clickListener = l;
    }

    public interface FloatClickListener {
        void onClick();
    }
}
