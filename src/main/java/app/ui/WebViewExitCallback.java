/*
 * Completion callback that closes WebViewActivity. When the activity's R flag is set, it first
 * records an exit-game statistic; it always finishes the activity.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.statistic.GameStatisticManager;

import app.callback.SimpleCallback;

public final class WebViewExitCallback implements SimpleCallback {

    public final WebViewActivity activity;

    public WebViewExitCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        if (activity.R) {
            // A null b0 counts as zero coins in the statistic.
            GameStatisticManager.statisticExitGameLog(activity, WebViewActivity.m0(activity), WebViewActivity.b0(activity) == null ? 0 : WebViewActivity.b0(activity).getCoinCount(), WebViewActivity.n0(activity));
        }
        activity.finish();
    }
}
