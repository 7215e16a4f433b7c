/*
 * Params for the SDK request at path game_info; its one @ParamName field is the gid, given through
 * setGid.
 */
package app.lib.game.data.params;

import app.net.request.annotation.ParamName;
import sdk.request.model.BaseSdkRequest;

/** A QM game's info by its gid: sdk/game_info. */
public class GameParams extends BaseSdkRequest {
    @ParamName
    private String gid;

    public void setGid(String gid) {
        this.gid = gid;
    }

    @Override
    public String getRequestPath() {
        return "game_info";
    }
}
