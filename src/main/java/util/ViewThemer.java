/*
 * Walks a view tree depth-first, calling whichever theme interfaces each view implements, and also
 * offers a helper that detaches a view from its parent.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

/** Applies the current day/night theme to a view and everything under it. */
public class ViewThemer {
    public static void applyTheme(View view) {
        // The two interfaces are checked independently, so a view that implements both gets both
        // calls; a parent is updated before its children.
        if (view instanceof listener.ThemeAware) {
            ((listener.ThemeAware) view).applyTheme();
        }
        if (view instanceof theme.ThemeAware) {
            ((theme.ThemeAware) view).updateTextColor();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i));
            }
        }
    }

    /**
     * Does nothing for a null view, or for one whose parent is not a ViewGroup, such as a detached
     * view.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
