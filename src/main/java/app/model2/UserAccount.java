/*
 * A plain bean of two strings, openid and token, each marked @PrefField. The getters and setters
 * do no checks, so null passes through.
 */
package app.model2;

import app.util2.PreferenceUtils.PrefField;

/** The QM game SDK's session: the openid and token that its token requests send, kept in preferences. */
public class UserAccount {
    @PrefField private String openid;
    @PrefField private String token;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
