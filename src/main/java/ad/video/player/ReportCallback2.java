/*
 * HTTP callback handed to ad report requests. Both success and failure are ignored, so a report's
 * outcome never changes the owner's state.
 */
package ad.video.player;

import android.content.Context;

import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class ReportCallback2 extends HttpCallbackDecode {
    public final AccountModuleR owner;

    public ReportCallback2(AccountModuleR owner, Context context) {
        super(context, null);
        this.owner = owner;
    }

    @Override
    public final void onDataSuccess(Object data) {
    }

    @Override
    public final void onFailure(String code, String message) {
    }
}
