/*
 * Wraps each screen's layout in a shared frame holding an action bar, title, back button, divider
 * and status-bar view. setContentView inflates the frame and stores the caller's layout in a
 * ViewStub; getContentView inflates it on first use, and findViewById searches the frame before
 * falling back to that content. The other methods change the visibility, text or colors of
 * action-bar views and skip quietly when a view is not found. setContentView must run first: until
 * then contentStub is null, so a lookup that misses the frame throws NullPointerException.
 */
package com.lordarex.libmars.activity;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.gyf.barlibrary.ImmersionBar;
import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;

public class BackableActivity extends MartianActivity {
    private TextView titleView;
    public ViewStub contentStub;
    private View contentView;
    private View actionBarView;

    @Override
    public void setTitle2(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setDividerVisible(boolean visible) {
        ThemeImageView imageView = (ThemeImageView) findViewById(R.id.actionbar_divider);
        if (imageView != null) {
            imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public View getContentView() {
        if (contentView == null) {
            // ViewStub.inflate replaces the stub in its parent and cannot run twice, so the result
            // is cached and the layout is inflated only on first use.
            contentView = contentStub.inflate();
        }
        return contentView;
    }

    public void hideToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        setDividerVisible(false);
    }

    /**
     * Takes an already resolved color int, whereas setStyledActionText takes a color resource id.
     */
    public void setActionBarColor(int color) {
        ThemeLinearLayout layout = (ThemeLinearLayout) findViewById(R.id.actionbar_root_view);
        if (layout != null) {
            layout.setBackgroundColor(color);
        }
    }

    public void resetActionBarColor() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.actionbar_root_view);
        if (layout != null) {
            layout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        }
    }

    public void setActionText(String text) {
        TextView v = (TextView) findViewById(R.id.actionbar_action);
        if (v != null) {
            v.setVisibility(View.VISIBLE);
            v.setText(text);
        }
    }

    public void setStyledActionText(String text, boolean bold, int color) {
        ThemeTextView v = (ThemeTextView) findViewById(R.id.actionbar_action);
        if (v != null) {
            v.setTextColorType(-1);
            v.setVisibility(View.VISIBLE);
            v.setText(text);
            // Only ever sets bold; passing false leaves a typeface set by an earlier call in
            // place.
            if (bold) {
                v.setTypeface(Typeface.DEFAULT_BOLD);
            }
            int c = ContextCompat.getColor(this, color);
            v.setTextColor(c);
        }
    }

    // Falls back to the inflated content layout for views not found in the frame
    @Override
    public <T extends View> T findViewById(int viewId) {
        T view = super.findViewById(viewId);
        // A miss in the frame inflates the content layout as a side effect.
        return view == null ? getContentView().findViewById(viewId) : view;
    }

    public void setActionIcon(int resId) {
        ThemeImageView v = (ThemeImageView) findViewById(R.id.actionbar_action_icon);
        if (v != null) {
            v.setVisibility(View.VISIBLE);
            v.setImageResource(resId);
        }
    }


    public void setFullScreen(boolean fullScreen) {
        // The same view is given to ImmersionBar as the status bar view in setContentView.
        View top = findViewById(R.id.actionbar_top_view);
        if (top != null) {
          top.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        }
    }

    public void setActionBarVisible(boolean visible) {
        // actionBarView is assigned only in setContentView, so before that this does nothing.
        if (actionBarView == null) {
            return;
        }
        if (visible) {
            actionBarView.setVisibility(View.VISIBLE);
        } else {
            actionBarView.setVisibility(View.GONE);
        }
    }

    public void setBackVisible(boolean visible) {
        ThemeImageView v = (ThemeImageView) findViewById(R.id.actionbar_back);
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void onBackClick(View v) {
        finish();
    }

    /** The action bar's action icon was clicked (android:onClick); screens that show one override this. */
    public void onMenuIconClick(View v) {
    }

    @Override
    public void setContentView(int layoutResID) {
        // The frame layout is always used here; the caller's layout becomes the stub's resource
        // and is inflated later by getContentView.
        super.setContentView(R.layout.libmars_activity_backable);
        setUsingBackableLayout(true);
        // super.findViewById avoids the fallback, which would reach getContentView while
        // contentStub is still unassigned.
        contentStub = (ViewStub) super.findViewById(R.id.libmars_main_container);
        contentStub.setLayoutResource(layoutResID);
        titleView = (TextView) super.findViewById(R.id.actionbar_title);
        actionBarView = super.findViewById(R.id.libmars_action_bar);
        // Seeds the title from the activity's current title; setTitle2 replaces it later.
        titleView.setText(getTitle());

        ImmersionBar.with(this).statusBarView(R.id.actionbar_top_view).init();
    }


}
