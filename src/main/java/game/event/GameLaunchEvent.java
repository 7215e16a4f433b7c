/*
 * A mutable holder of what a launch needs. App id and channel id come from the constructor,
 * everything else from setters, and each has a plain getter. Object fields never set stay null,
 * and statisticType and compact stay 0. Nothing here checks the values or sends the event
 * anywhere.
 */
package game.event;

import com.pelnefen.game.base.bean.GameModel;
import com.vallavan.lib.leto.LetoScene;

/**
 * Asks a running game container to switch to another game in place.
 */
public class GameLaunchEvent {
    private String appId;
    private String channelId;
    private String appPath;
    private String token;
    private GameModel gameModel;
    private LetoScene scene;
    private String clientKey;
    /**
     * statisticType and compact are plain ints, so a reader cannot tell "not set" from 0.
     */
    private int statisticType;
    private int compact;

    /**
     * Only app id and channel id are required up front; the setters can still replace them later.
     */
    public GameLaunchEvent(String appId, String channelId) {
        this.appId = appId;
        this.channelId = channelId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setGameModel(GameModel gameModel) {
        this.gameModel = gameModel;
    }

    public void setScene(LetoScene scene) {
        this.scene = scene;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setStatisticType(int statisticType) {
        this.statisticType = statisticType;
    }

    public void setCompact(int compact) {
        this.compact = compact;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAppPath() {
        return appPath;
    }

    public String getToken() {
        return token;
    }

    public GameModel getGameModel() {
        return gameModel;
    }

    public LetoScene getScene() {
        return scene;
    }

    public String getClientKey() {
        return clientKey;
    }

    public int getStatisticType() {
        return statisticType;
    }

    public int getCompact() {
        return compact;
    }
}
