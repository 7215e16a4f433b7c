/*
 * Routes a click in one of two ways. When coins are enabled and i0 yields an object whose Y() is
 * positive, that object's u receives the activity and a ClickCancelCallback, which calls k0 when
 * done. Otherwise k0 runs at once, so both paths end in the same k0 call.
 */
package app.ui;

import android.view.View;

import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

// 点击监听：金币功能开启且 i0 可用时先经 i0 处理，否则直接调用 k0
public final class ActivityClickListener implements View.OnClickListener {
    public final LetoActivity activity;

    public ActivityClickListener(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (MGCSharedModel.coinEnabled && LetoActivity.i0(this.activity) != null && LetoActivity.i0(this.activity).Y() > 0) {
            LetoActivity.i0(this.activity).u(activity, new ClickCancelCallback(this));
        } else {
            LetoActivity.k0(this.activity);
        }
    }
}
