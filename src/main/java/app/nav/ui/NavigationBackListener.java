/*
 * Handles a title bar's back button by finding the activity that hosts the clicked view and
 * sending it a back press, the same as the system back key.
 */
package app.nav.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.vallavan.lib.leto.page.view.NavigationBar;

/**
 * 标题栏返回键行为。
 */
public final class NavigationBackListener implements View.OnClickListener {
    public final NavigationBar navigationBar;

    public NavigationBackListener(NavigationBar navigationBar) {
        this.navigationBar = navigationBar;
    }

    @Override
    public final void onClick(View view) {
        // 沿 ContextWrapper 链向上查找所属 Activity，找不到则不处理
        Context context = view.getContext();
        while (!(context instanceof Activity)) {
            if (!(context instanceof ContextWrapper)) {
                // If the chain ends in a context that is not a wrapper, such as the application
                // context, no hosting activity can be reached and the click is ignored.
                return;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        ((Activity) context).onBackPressed();
    }
}
