/*
 * Counts overlapping loading requests so one loading view stays visible until every request has
 * ended.
 */
package com.lordarex.libmars.activity;

import android.view.View;

public abstract class AbsLoadingActivity extends MartianActivity {

    private int loadingCount = 0;

    public abstract View getLoadingView();

    public boolean isLoading() {
        return loadingCount != 0;
    }

    public void setLoading(boolean loading) {
        View v = getLoadingView();
        loadingCount += loading ? 1 : -1;
        // Surplus false calls clamp at zero, and the view is shown only on the step from 0 to 1.
        if (loadingCount <= 0) {
            loadingCount = 0;
            v.setVisibility(View.GONE);
        } else if (loadingCount == 1) {
            v.setVisibility(View.VISIBLE);
        }
    }
}
