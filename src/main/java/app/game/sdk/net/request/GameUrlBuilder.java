/*
 * Request model for an online H5 game page. The base class supplies the common parameters, and
 * this class adds gid and the "h5game" path.
 */
package app.game.sdk.net.request;

import app.net.request.annotation.ParamName;
import sdk.request.model.BaseSdkRequest;

/** The page of an online H5 game: sdk/h5game with the device params and the game's gid. */
public class GameUrlBuilder extends BaseSdkRequest {
    @ParamName
    private String gid;

    public void setGid(String gid) {
        this.gid = gid;
    }

    @Override
    public String getRequestPath() {
        return "h5game";
    }
}
