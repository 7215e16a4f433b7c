/*
 * Shows one of three child views, or none, to match a Status. The layout is inflated into this
 * frame, and its loading, error and end views are looked up once. From then on, setStatus is the
 * only thing that changes which of them is visible.
 */
package com.lordarex.libmars.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordarex.libmars.R;

/** The last row of an IRecyclerView: nothing, "loading more", an error, or the end of the list. */
public class LoadMoreFooterView extends FrameLayout {
    /**
     * GONE hides all three children, and each other value shows exactly one of them.
     */
    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private final View loadingView;
    private final View errorView;
    private final View theEndView;
    private Status status = Status.GONE;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_load_more_footer_view, this);
        loadingView = findViewById(R.id.loadingView);
        errorView = findViewById(R.id.errorView);
        theEndView = findViewById(R.id.theEndView);
        // Hides all three children right after inflation, whatever the layout's own visibility
        // values are.
        setStatus(Status.GONE);
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Each child is set on its own, so a status change never leaves two children visible together.
     */
    public void setStatus(Status status) {
        this.status = status;
        loadingView.setVisibility(status == Status.LOADING ? VISIBLE : GONE);
        errorView.setVisibility(status == Status.ERROR ? VISIBLE : GONE);
        theEndView.setVisibility(status == Status.THE_END ? VISIBLE : GONE);
    }

    /**
     * Only changes the text; the text shows once the status is THE_END.
     */
    public void setTheEndText(String text) {
        ((TextView) theEndView.findViewById(R.id.tvTheEnd)).setText(text);
    }
}
