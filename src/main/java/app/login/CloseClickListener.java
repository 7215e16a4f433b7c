/*
 * Click listener that finishes the given MgcLoginActivity, closing that screen when its view is
 * tapped.
 */
package app.login;

import android.view.View;

import com.pelnefen.game.base.login.MgcLoginActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final MgcLoginActivity activity;

    public CloseClickListener(MgcLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
