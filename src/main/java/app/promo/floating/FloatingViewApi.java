package app.promo.floating;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.lordarex.dorvivo.ui.floatingview.FloatingMagnetView;

/**
 * Every setter returns the controller, so calls can be chained.
 */
public interface FloatingViewApi {

    // Bind to an Activity
    FloatingViewController attach(Activity activity);

    // Set the drawable icon for the floating button
    FloatingViewController setIconRes(@DrawableRes int iconRes);

    // Detach the floating view from the provided container
    FloatingViewController detach(FrameLayout container);

    // Show the floating view in the current container
    FloatingViewController show();

    // Detach the floating view from the provided activity
    FloatingViewController detachFromActivity(Activity activity);

    // Custom listener for touch interactions
    FloatingViewController setListener(FloatingTouchListener listener);

    // xml layout of the floating button
    FloatingViewController setLayoutRes(@LayoutRes int layoutId);

    // Get the floating button
    FloatingMagnetView getView();

    // Set the floating button view
    FloatingViewController setView(FloatingMagnetView view);

    // Attach the floating view to a viewgroup
    FloatingViewController attachTo(FrameLayout container);

    /**
     * Stores the params and applies them to the current view, if there is one.
     */
    FloatingViewController setLayoutParams(ViewGroup.LayoutParams layoutParams);

    /**
     * Removes the view on the main thread and clears it, so the next show() builds a new one.
     */
    FloatingViewController remove();
}
