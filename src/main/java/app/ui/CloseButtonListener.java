/*
 * Closes the LetoWebContainerActivity when the view it is set on is clicked.
 */
package app.ui;

import android.view.View;

import com.vallavan.lib.leto.main.LetoWebContainerActivity;

public final class CloseButtonListener implements View.OnClickListener {
    public final LetoWebContainerActivity activity;

    public CloseButtonListener(LetoWebContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
