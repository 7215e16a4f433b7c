/*
 * Drag rules for a SwipeBackLayout. Only the view that SwipeBackLayout.a returns can be captured,
 * and its vertical position is passed through unclamped. A release can settle it either a full
 * layout height upward or to the layout's own top, depending on how far it was dragged.
 */
package app.ui.lockscreen;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.vallavan.lib.leto.mgc.lockscreen.SwipeBackLayout;

public final class SwipeBackDragCallback extends ViewDragHelper.Callback {
    public final SwipeBackLayout layout;

    public SwipeBackDragCallback(SwipeBackLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return SwipeBackLayout.a(layout).equals(child);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        if (SwipeBackLayout.a(layout).equals(child)) {
            return top;
        }
        return super.clampViewPositionVertical(child, top, dy);
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (SwipeBackLayout.a(layout).equals(releasedChild) && SwipeBackLayout.a(layout).getTop() != yvel) {
            // One fifth of the height is the cut-off. With a height of 1000, a top of -250 is past
            // -200 and settles at -1000, while a top of -100 settles at the layout's top.
            if (SwipeBackLayout.a(layout).getTop() < -layout.getHeight() / 5) {
                SwipeBackLayout.d(layout).settleCapturedViewAt(0, -layout.getHeight());
            } else {
                SwipeBackLayout.d(layout).settleCapturedViewAt(0, layout.getTop());
            }
            layout.invalidate();
        }
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // When the view's top reaches exactly -height, where the upward settle ends, a() is called
        // on the value of SwipeBackLayout.c, provided that value is not null.
        if (SwipeBackLayout.a(layout).equals(changedView) && SwipeBackLayout.a(layout).getTop() == -layout.getHeight()
                && SwipeBackLayout.c(layout) != null) {
            SwipeBackLayout.c(layout).a();
        }
    }
}
