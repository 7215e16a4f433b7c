/*
 * Dialog subclass that hides the status bar. On API 19 and later it also hides the navigation bar
 * in sticky immersive mode and stretches its window to fill the parent. show marks the window not
 * focusable while it appears. That flag is cleared only on API 19 and later, after the system UI
 * flags are applied, so on older versions the window stays unfocusable.
 */
package ad.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

/**
 * 全屏对话
 */
public final class FullScreenDialog extends Dialog {
    /**
     * Last view passed to setContentView, kept for callers; it is null until that call.
     */
    public View contentView;
    public Context context;

    public FullScreenDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar. The version check skips it only on versions before
        // KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        contentView = view;
    }

    @Override
    public final void show() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // Sticky immersive mode: the bars reappear on an edge swipe and hide again on their
            // own. The LAYOUT flags lay content out as if the bars were already hidden, so the
            // content does not shift when they show.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Focus is restored only after the UI flags are set, so the dialog can then receive
            // key events such as back.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // MATCH_PARENT replaces any width and height set on the window before show, such as
            // the device size that VideoAdDialogBuilder sets.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);

        }
    }
}
