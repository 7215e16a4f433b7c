/*
 * Sends a token error stat event: report fills scene, error code, message and two spare strings in
 * one chain and submits. No defaults are set, so a null string leaves that key out.
 */
package app.stat.event;

public class TokenErrorEvent extends StatEvent {

    public TokenErrorEvent() {
        super("gamemoneysdk_token_err");
    }

    public void report(int scene, int errcode, String msg, String extra1, String extra2) {
        setScene(scene).setErrcode(errcode).setMsg(msg).setExtra1(extra1).setExtra2(extra2).submit();
    }

    public TokenErrorEvent setExtra1(String extra1) {
        putString("extra1", extra1);
        return this;
    }

    public TokenErrorEvent setErrcode(int errcode) {
        putInt("errcode", errcode);
        return this;
    }

    public TokenErrorEvent setMsg(String msg) {
        putString("msg", msg);
        return this;
    }

    public TokenErrorEvent setExtra2(String extra2) {
        putString("extra2", extra2);
        return this;
    }

    /**
     * Scene is an int here, unlike AccountEvent, where scene is a string.
     */
    public TokenErrorEvent setScene(int scene) {
        putInt("scene", scene);
        return this;
    }
}
