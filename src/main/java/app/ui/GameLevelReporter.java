/*
 * HTTP callback for a game-level report. The decoded response is never used, and a successful
 * reply only writes a debug log line.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import com.vallavan.lib.leto.main.LetoActivity;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class GameLevelReporter extends HttpCallbackDecode {

    public final LetoActivity activity;

    public GameLevelReporter(LetoActivity activity, Context context) {
        super(context, null);
        this.activity = activity;
    }

    @Override
    public final void onDataSuccess(Object data) {
        Log.d("LetoActivity", "reportGameLevel");
    }
}
