/*
 * Click listener filtered by ClickGuard that passes every click it receives to LetoActivity.l0 for
 * the stored activity, then returns true.
 */
package app.ui;

import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.widget.ClickGuard;

// 防重复点击监听：点击时调用 LetoActivity.l0
public final class ActivityBackGuard extends ClickGuard.GuardedOnClickListener {
    public final LetoActivity activity;

    public ActivityBackGuard(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onClicked() {
        LetoActivity.l0(this.activity);
        return true;
    }
}
