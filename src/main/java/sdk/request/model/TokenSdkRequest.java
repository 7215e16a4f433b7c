/*
 * Adds the current user's openid and token to the GET parameters of its subclasses.
 */
package sdk.request.model;

import app.model2.UserAccount;
import app.net.request.annotation.ParamName;

import com.lordarex.qmgame.QMGameInstance;

/**
 * Base request params
 */

public abstract class TokenSdkRequest extends BaseSdkRequest {


    @ParamName
    private String openid;

    @ParamName
    private String token;

    /**
     * Takes a snapshot of the session when built. With no user, both fields stay null, and a later
     * login is not reflected in this instance.
     */
    public TokenSdkRequest() {
        UserAccount loginSession = QMGameInstance.getInstance().getUserMgr().getUser();
        if (loginSession != null) {
            openid = loginSession.getOpenid();
            token = loginSession.getToken();
        }
    }

}
