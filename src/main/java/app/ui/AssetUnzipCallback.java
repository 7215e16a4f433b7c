/*
 * Reacts to the outcome of unpacking a bundled game package for a LetoActivity. On success it
 * checks that the framework exists in storage and then loads the page through the activity's N and
 * a0 helpers. If the framework is absent, or unpacking failed, it logs a game-start statistic with
 * the error text, calls e() on the object from Y and finishes the activity. The activity is held
 * for the callback's lifetime and read through its static accessors.
 */
package app.ui;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.StorageUtil;

public final class AssetUnzipCallback implements Leto.AssetUnzipListener {

    public final LetoActivity activity;

    public AssetUnzipCallback(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(boolean result) {
        LetoTrace.d("LetoActivity", "unzipAssetGame result =" + result);
        if (result) {
            // Even after a successful unzip, a missing framework ends the launch the same way a
            // failed unzip does.
            if (!StorageUtil.isFrameworkExists(activity.getApplicationContext())) {
                LetoTrace.e("LetoActivity", "framework dismiss.");

                String assetGamePath = "framework dismiss.";
                // The message string doubles as the reported detail, so the log line and the
                // statistic carry the same text.
                GameStatisticManager.statisticGameLog(this.activity, LetoActivity.Q(this.activity).getAppId(), StatisticEvent.LETO_GAME_START.ordinal(), LetoActivity.S(this.activity), LetoActivity.U(this.activity), LetoActivity.W(this.activity), 0, 1, assetGamePath, activity.U, activity.V, null);

                // e() runs before finish(), and the return keeps the page load below from running.
                LetoActivity.Y(this.activity).e();
                this.activity.finish();
                return;
            }

            LetoTrace.d("LetoActivity", "load Page starting....");
            LetoActivity.N(this.activity, LetoActivity.a0(this.activity));
            LetoTrace.d("LetoActivity", "load Page end");
        } else {
            LetoTrace.e("LetoActivity", "game package exception: dismis file service.html");

            // This text also reaches both the error log and the statistic.
            String assetGamePath = "game package exception: dismis file service.html";
            GameStatisticManager.statisticGameLog(this.activity, LetoActivity.Q(this.activity).getAppId(), StatisticEvent.LETO_GAME_START.ordinal(), LetoActivity.S(this.activity), LetoActivity.U(this.activity), LetoActivity.W(this.activity), 0, 1, assetGamePath,activity.U, activity.V, null);
            LetoActivity.Y(this.activity).e();
            this.activity.finish();
        }
    }
}
