/*
 * Adds the current user's openid and token to the POST parameters of its subclasses.
 */
package sdk.request.model;

import app.model2.UserAccount;
import app.net.request.annotation.ParamName;

import com.lordarex.qmgame.QMGameInstance;

/**
 * Base request params
 */

public abstract class TokenGuestRequest extends BaseGuestSdkRequest {


    @ParamName
    private String openid;

    @ParamName
    private String token;

    /**
     * Takes a snapshot of the session when built. With no user, both fields stay null, and a login
     * made after construction is not picked up.
     */
    public TokenGuestRequest() {
        UserAccount loginSession = QMGameInstance.getInstance().getUserMgr().getUser();
        if (loginSession != null) {
            openid = loginSession.getOpenid();
            token = loginSession.getToken();
        }
    }

}
