/*
 * Shows a loading, empty or error tip, or hides itself completely, depending on a LoadStatus. The
 * inflated layout supplies a logo, a text and a button. setLoadingTip drives all three of them,
 * plus this view's own visibility. A press on the button switches to loading and then calls the
 * reload listener, so the page's reload path begins with the spinner already showing.
 */
package com.lordarex.libmars.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarex.libmars.R;

/** The tip over a page while it loads, is empty or failed (hidden until its page asks); on error its button reloads. */
public class LoadingTip extends LinearLayout {
    public enum LoadStatus {
        empty, error, error_msg, finish, loading
    }

    public interface OnReloadListener {
        void reload();
    }

    private final ImageView logo;
    private final TextView tips;
    private final TextView operate;
    private OnReloadListener onReloadListener;
    /**
     * Starts as finish to match the hidden state set in the constructor.
     */
    private LoadStatus loadStatus = LoadStatus.finish;

    public LoadingTip(Context context) {
        this(context, null);
    }

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.dialog_loading_tip, this);
        logo = findViewById(R.id.img_tip_logo);
        tips = findViewById(R.id.tv_tips);
        operate = findViewById(R.id.bt_operate);
        operate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a press does nothing and the tip stays as it is.
                if (onReloadListener != null) {
                    // The tip goes to loading before reload runs, so a reload that reports error
                    // or finish straight away is not overwritten afterwards.
                    setLoadingTip(LoadStatus.loading);
                    onReloadListener.reload();
                }
            }
        });
        setLoadingTip(LoadStatus.finish);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    public LoadStatus getLoadStatus() {
        return loadStatus;
    }

    public void setTips(String text) {
        tips.setText(text);
    }

    public void setLoadingTip(LoadStatus status) {
        loadStatus = status;
        // finish hides the whole tip, and every other status makes it visible.
        setVisibility(status == LoadStatus.finish ? GONE : VISIBLE);
        // The reload button shows only for error, so error_msg shows the error text without a
        // button.
        operate.setVisibility(status == LoadStatus.error ? VISIBLE : GONE);
        // Every status except loading uses the error image, and that includes empty.
        logo.setImageResource(status == LoadStatus.loading ? R.drawable.libmars_tip_loading : R.drawable.libmars_tip_error);
        // For finish, the switch leaves the text alone, so text set through setTips stays in place
        // while the tip is hidden.
        switch (status) {
            case loading:
                tips.setText(R.string.libmars_loading);
                break;
            case empty:
                tips.setText(R.string.libmars_empty);
                break;
            case error:
            case error_msg:
                tips.setText(R.string.libmars_load_error);
                break;
            default:
                break;
        }
    }
}
