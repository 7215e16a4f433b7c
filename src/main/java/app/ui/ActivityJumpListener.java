/*
 * Logs each jump stage under the tag from FunctionActivity.M(). It closes the owning
 * FunctionActivity once the jump ends, whether by error or by launch, while a finished download is
 * only logged.
 */
package app.ui;

import android.util.Log;

import com.vallavan.lib.leto.main.FunctionActivity;
import com.pelnefen.game.base.listener.IJumpListener;
import com.pelnefen.game.base.listener.JumpError;

// IJumpListener：出错或启动后关闭 FunctionActivity
public final class ActivityJumpListener implements IJumpListener {
    public final FunctionActivity activity;

    public ActivityJumpListener(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloaded(String str) {
        Log.d(FunctionActivity.M(), "onDownloaded");
    }

    @Override
    public final void onError(JumpError jumpError, String str) {
        Log.d(FunctionActivity.M(), "onError: " + str);
        // Finishing here means a failed jump does not leave the activity open with nothing to
        // show.
        this.activity.finish();
    }

    @Override
    public final void onLaunched() {
        Log.d(FunctionActivity.M(), "onLaunched");
        this.activity.finish();
    }
}
