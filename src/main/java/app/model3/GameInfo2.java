/*
 * Game model built on GameModel that holds a game's name, app id, status, token, secret and sign.
 * The constructor sets the name and the app id. Token, secret and sign each have a getter and a
 * setter. Status can only be written, and the name can only be read. Every accessor except
 * getAppId, which overrides GameModel, is final.
 */
package app.model3;

import com.pelnefen.game.base.bean.GameModel;

public class GameInfo2 extends GameModel {

    private String appId;
    private String gameName;
    private int status;
    private String token;
    private String secret;
    private String sign;

    public GameInfo2(String gameName, String appId) {
        this.gameName = gameName;
        this.appId = appId;

    }

    public final String getGameName() {
        return gameName;
    }


    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getSecret() {
        return secret;
    }

    public final void setSecret(String secret) {
        this.secret = secret;
    }

    @Override
    public String getAppId() {
        return appId;
    }


    public final String getSign() {
        return sign;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }


}
