/*
 * Extends GameModel with restart details, so the game's own fields and the source of the launch
 * travel in one object; only getters are declared here.
 */
package sdk.base.core.common.event;

import android.content.Context;

import com.pelnefen.game.base.bean.GameModel;
import com.vallavan.lib.leto.LetoScene;

/**
 * Asks the running game (sourceAppId) to make way for this game: the game's detail and where the
 * launch comes from.
 */
public class RestartGameEvent extends GameModel {
    /**
     * Transient, so Java serialization and Gson's default settings leave the Context out of a
     * serialized copy.
     */
    private transient Context context;
    private String sourceAppId;
    private String sourceAppPath;
    private String extraInfo;
    private LetoScene scene;
    private String clientKey;

    public Context getContext() {
        return context;
    }

    public String getSourceAppId() {
        return sourceAppId;
    }

    public String getSourceAppPath() {
        return sourceAppPath;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public LetoScene getScene() {
        return scene;
    }

    public String getClientKey() {
        return clientKey;
    }
}
