/*
 * Mutable record of a restart request. The Context and the target app id are given at
 * construction. The source app, its path, the extra info, the game model, the scene and the client
 * key are set afterwards and stay null until their setters run.
 */
package sdk.base.core.common.event;

import android.content.Context;

import com.pelnefen.game.base.bean.GameModel;
import com.vallavan.lib.leto.LetoScene;

/**
 * A game to start again, from the game it comes from ({@code Leto.onRestartGame}).
 */
public class GameRestartInfo {
    /**
     * Final: a request keeps the Context it was created with, while the app id can still be
     * replaced through setAppId.
     */
    private final Context context;
    private String appId;
    private String sourceAppId;
    private String sourceAppPath;
    private String extraInfo;
    private GameModel gameModel;
    private LetoScene scene;
    private String clientKey;

    public GameRestartInfo(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSourceAppId() {
        return sourceAppId;
    }

    public void setSourceAppId(String sourceAppId) {
        this.sourceAppId = sourceAppId;
    }

    public void setSourceAppPath(String sourceAppPath) {
        this.sourceAppPath = sourceAppPath;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public GameModel getGameModel() {
        return gameModel;
    }

    public void setGameModel(GameModel gameModel) {
        this.gameModel = gameModel;
    }

    public LetoScene getScene() {
        return scene;
    }

    public void setScene(LetoScene scene) {
        this.scene = scene;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }
}
