/*
 * Back-button handler that ends its MeActivity with finish() on any click, ignoring which view was
 * tapped.
 */
package app.mgc.listener;

import android.view.View;

import com.vallavan.lib.leto.mgc.MeActivity;

public final class MeBackClickListener implements View.OnClickListener {

    public final MeActivity activity;

    public MeBackClickListener(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
