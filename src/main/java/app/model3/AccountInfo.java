/*
 * Account model built on GameModel, holding a username, password, app id, session key, portrait
 * and an int compact value. The constructor sets only the username and the app id, and the other
 * values come from setters. Only the session key, the app id and compact can be read back.
 * getAppId, getCompact and setCompact override GameModel.
 */
package app.model3;

import com.pelnefen.game.base.bean.GameModel;

public final class AccountInfo extends GameModel {

    private String username;
    private String password;
    private String appId;
    private String sessionKey;
    private String portrait;
    private int compact;

    public AccountInfo(String username, String appId) {
        this.username = username;
        this.appId = appId;

    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    @Override
    public String getAppId() {
        return appId;
    }


    @Override
    public int getCompact() {
        return compact;
    }

    @Override
    public void setCompact(int compact) {
        this.compact = compact;
    }
}
