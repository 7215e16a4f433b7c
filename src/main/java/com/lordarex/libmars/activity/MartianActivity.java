/*
 * Common screen base on top of BaseActivity, gathering toast, screen-opening and intent-extra
 * helpers plus action bar, status bar and window switches. Many helpers are aliases that end in
 * one method, so a behaviour change is made there once. It adds a theme listener to
 * ConfigSingleton in onCreate and removes the same instance in onDestroy. Subclasses react through
 * the empty onThemeChanged, setTitle2, applyStatusBarStyle and transition hooks.
 */
package com.lordarex.libmars.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.lordarex.libmars.R;
import com.lordarex.libmars.common.ConfigSingleton;

/**
 * Base of every screen: toasts, opening screens, intent extras, the action bar (the backable frame
 * of BackableActivity or the support action bar) and the status bar.
 */
public class MartianActivity extends BaseActivity {
    /**
     * Chooses which back button setBackable drives; false means the support action bar. A subclass
     * using the backable frame sets it true before calling setBackable.
     */
    private boolean usingBackableLayout = false;

    // ---- messages ----
    public void showMessage(String message) {
        // Short toast; showToast, showMsg and showToastMessage all end here.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        showMessage(message);
    }

    public void showMsg(String message) {
        showMessage(message);
    }

    public void showToastMessage(String message) {
        showMessage(message);
    }

    // ---- opening screens ----
    public void openActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void openActivityForResult(Class<? extends Activity> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    /**
     * A null bundle starts the activity with no extras. launchActivity, openActivityWithExtras and
     * startActivityWithExtras with a bundle all arrive here through openActivityWithBundle.
     */
    public void openActivity(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityWithBundle(Class<? extends Activity> clazz, Bundle bundle) {
        openActivity(clazz, bundle);
    }

    public void launchActivity(Class<? extends Activity> clazz) {
        openActivity(clazz);
    }

    public void launchActivity(Class<? extends Activity> clazz, Bundle bundle) {
        openActivityWithBundle(clazz, bundle);
    }

    public void openActivityWithExtras(Class<? extends Activity> clazz, Bundle bundle) {
        openActivityWithBundle(clazz, bundle);
    }

    public void startActivityWithExtras(Class<? extends Activity> clazz, Bundle bundle) {
        openActivityWithBundle(clazz, bundle);
    }

    /** Hands text to the system's share sheet, subject as its title. */
    public void shareText(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapped in a chooser so the user picks the target each time, with subject also used as
        // the chooser's title.
        startActivity(Intent.createChooser(intent, subject));
    }

    // ---- intent extras ----
    public String getStringExtra(String key) {
        return getIntent().getStringExtra(key);
    }

    public String getIntentString(String key) {
        return getStringExtra(key);
    }

    public int getIntentInt(String key, int defaultValue) {
        // The default comes back when the intent has no such key, whereas getStringExtra returns
        // null in that case.
        return getIntent().getIntExtra(key, defaultValue);
    }

    public boolean getBooleanExtra(String key, boolean defaultValue) {
        return getIntent().getBooleanExtra(key, defaultValue);
    }

    public long getLongExtra(String key, long defaultValue) {
        return getIntent().getLongExtra(key, defaultValue);
    }

    // ---- action bar ----
    public void setUsingBackableLayout(boolean using) {
        usingBackableLayout = using;
    }

    public boolean isBackableMode() {
        return usingBackableLayout;
    }

    /** Shows or hides the back button: the frame's own in the backable layout, else the home-up arrow. */
    public void setBackable(boolean backable) {
        if (usingBackableLayout) {
            // If the backable layout has no back view, the call does nothing rather than falling
            // back to the action bar.
            View back = findViewById(R.id.actionbar_back);
            if (back != null) {
                back.setVisibility(backable ? View.VISIBLE : View.GONE);
            }
        } else if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(backable);
        }
    }

    public void setBackEnabled(boolean enabled) {
        setBackable(enabled);
    }

    public void setActionBarBackEnabled(boolean enabled) {
        setBackable(enabled);
    }

    /**
     * Also turns the title on. The no-argument setupActionBar, initActionBar and initTitleBar all
     * pass true, so they show the back arrow.
     */
    public void setupActionBar(boolean backable) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(backable);
            bar.setDisplayShowTitleEnabled(true);
        }
    }

    public void setupActionBar() {
        setupActionBar(true);
    }

    public void initActionBar() {
        setupActionBar(true);
    }

    public void initTitleBar() {
        setupActionBar(true);
    }

    public void setActionBarTitle(String title) {
        setTitle(title);
    }

    public void setTitleBarEnabled(boolean enabled) {
        setTitleBarVisible(enabled);
    }

    public void setTitleBarVisible(boolean visible) {
        // The custom bar view takes priority; the support action bar is shown or hidden only when
        // no libmars_action_bar view exists.
        View bar = findViewById(R.id.libmars_action_bar);
        if (bar != null) {
            bar.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (getSupportActionBar() != null) {
            if (visible) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    /** Shows the title in the frame's own title view; the base has none. */
    public void setTitle2(String title) {
    }

    public void setDividerVisible(boolean visible) {
    }

    /** A title the screen sets shows in the frame's title view; the label is put there with the frame. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Every setTitle call also reaches setTitle2, so a subclass that draws its own title view
        // only overrides that method; a null title is passed on as null.
        setTitle2(title == null ? null : title.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home-up arrow acts like the back key, and returning true stops any further handling
        // of the item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---- window and status bar ----
    public void setupStatusBar(boolean translucent) {
        Window window = getWindow();
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Runs after the flag change, so a subclass's style hook sees the window's new state.
        applyStatusBarStyle();
    }

    public void initStatusBar() {
        setupStatusBar(true);
    }

    public void setStatusBarVisible(boolean visible) {
        if (visible) {
            // FLAG_FULLSCREEN hides the status bar and clearing it shows the bar again, so
            // applyWindowStyle(true) hides it.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void applyWindowStyle(boolean fullScreen) {
        setStatusBarVisible(!fullScreen);
    }

    public void setFitsSystemWindow(boolean fits) {
        View root = getContentRoot();
        if (root != null) {
            root.setFitsSystemWindows(fits);
        }
    }

    /** Swipe-to-go-back is not part of this frame; the call is kept for the screens that set it. */
    public void setSwipeBackEnabled(boolean enabled) {
    }

    public View getContentRoot() {
        ViewGroup content = findViewById(android.R.id.content);
        // The first child of the content frame is the view passed to setContentView. Before that
        // call there is no child, and null is returned.
        return content == null ? null : content.getChildAt(0);
    }

    public void applyStatusBarStyle() {
    }

    /**
     * Called when ConfigSingleton switches day/night mode while this screen exists, after its
     * window and night-mode mask have followed.
     */
    public void onThemeChanged(boolean nightMode) {
        onThemeChanged();
    }

    public void onThemeChanged() {
    }

    /**
     * Kept in a field so onDestroy removes the same instance that onCreate added.
     */
    private final listener.ThemeAware themeListener = new listener.ThemeAware() {
        @Override
        public void applyTheme() {
            // Night mode is applied to this activity first, and only then are subclasses told the
            // new mode.
            ConfigSingleton.getInstance().updateNightMode(MartianActivity.this);
            onThemeChanged(ConfigSingleton.getInstance().isNightMode());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ConfigSingleton.getInstance() != null) {
            ConfigSingleton.getInstance().addThemeChangeListener(themeListener);
        }
    }

    @Override
    protected void onDestroy() {
        if (ConfigSingleton.getInstance() != null) {
            ConfigSingleton.getInstance().removeThemeChangeListener(themeListener);
        }
        super.onDestroy();
    }

    public void applyExitTransition() {
    }

    public void applyFinishTransition() {
    }

    public void finishWithExitAnimation() {
        // The exit transition hook runs after finish, the order in which Android applies a
        // replacement closing animation.
        finish();
        applyExitTransition();
    }

    /**
     * Like openActivity with a bundle, but the result returns to onActivityResult under
     * requestCode. Using 1001 or 1002 would send it into BaseActivity's pick handling.
     */
    public void startActivityForResult(Class<? extends Activity> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** The action bar's action text was tapped; a screen that shows one handles it. */
    public void onActionMenuClick(View view) {
    }
}
