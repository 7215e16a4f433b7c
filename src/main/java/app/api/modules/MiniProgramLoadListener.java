/*
 * Handles the result of loading one game's info. A non-null game is launched through GameJumper,
 * with the launch scene GAME, and success is replied. A null game gets a failure reply. On a load
 * error, openAfterLoad decides between falling back to a random recommended game and replying
 * failure. As in GameListListener, appId holds the callback id.
 */
package app.api.modules;

import app.launcher.GameJumper;

import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.pelnefen.game.base.bean.GameModel;

import game.request.GameInfoLoader;

public final class MiniProgramLoadListener implements GameInfoLoader.GameInfoListener {
    public final MiniProgramModule navigator;
    public final IApiCallback callback;
    public final String appId;
    public final boolean openAfterLoad;

    public MiniProgramLoadListener(MiniProgramModule navigator, IApiCallback callback,
                                    String appId, boolean openAfterLoad) {
        this.navigator = navigator;
        this.callback = callback;
        this.appId = appId;
        this.openAfterLoad = openAfterLoad;
    }

    @Override
    public final void onSuccess(GameModel game) {
        if (game != null) {
            // Passes the host's own app id as the source and the loaded game's app id as the
            // target, plus the current time in milliseconds as a string.
            GameJumper.jumpToGameWithListener(
                    MiniProgramModule.getHostContext(navigator),
                    MiniProgramModule.getAppConfig(navigator).getAppId(),
                    game.getAppId(), game, LetoScene.GAME,
                    String.valueOf(System.currentTimeMillis()), null);
            MiniProgramModule.succeedCallback(navigator, callback, appId);
        } else {
            MiniProgramModule.failGameNotFound(navigator, callback, appId);
        }
    }

    @Override
    public final void onError(String error) {
        // Only the first attempt from navigateToMiniProgram sets this; the random-game path calls
        // openGame with false, so a failed random pick does not start another random fetch.
        if (openAfterLoad) {
            MiniProgramModule.navigateToRandomGame(navigator, appId, callback);
        } else {
            MiniProgramModule.failNavigation(navigator, callback, appId);
        }
    }
}
