/*
 * Request callback for a game-level report from LetoActivity; a successful response is only
 * logged, and failures fall to HttpCallbackDecode's own handling, with null in place of the
 * loading text other callbacks pass.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import com.vallavan.lib.leto.main.LetoActivity;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class GameLevelReportCallback extends HttpCallbackDecode {
    public final LetoActivity activity;
    public GameLevelReportCallback(LetoActivity activity,Context context) {
        super(context, null);
        this.activity = activity;
    }

    @Override
    public final void onDataSuccess(Object object) {
        Log.d("LetoActivity", "reportGameLevel");
    }
}
