/*
 * Click handler for one lock-screen game item that opens its game as a mini game under the
 * LOCK_SCREEN_GAME scene.
 */
package app.ui.lockscreen;

import android.view.View;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.mgc.lockscreen.LockScreenGameItem;

public final class LockScreenGameClickListener implements View.OnClickListener {
    public final LockScreenGameItem lockScreen;
    public final View view;

    public LockScreenGameClickListener(LockScreenGameItem lockScreen, View view) {
        this.lockScreen = lockScreen;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the stored view rather than the clicked v, and the game's numeric
        // id is passed as a string after its app id.
        Leto.getInstance().jumpMiniGameWithAppId(
                view.getContext(), LockScreenGameItem.game(lockScreen).getAppId(),
                String.valueOf(LockScreenGameItem.game(lockScreen).getId()), LetoScene.LOCK_SCREEN_GAME
        );
    }
}
