/*
 * Builds and sends the gamemoneysdk_account stat event: report fills scene, action and two spare
 * string fields through the chained setters and then submits. No defaults are set, so a null
 * string argument leaves that key out of the payload entirely.
 */
package app.stat.event;

public class AccountEvent extends StatEvent {

    public AccountEvent() {
        super("gamemoneysdk_account");
    }

    public void report(String scene, int action, String extra1, String extra2) {
        setScene(scene).setAction(action).setExtra1(extra1).setExtra2(extra2).submit();
    }

    /**
     * 场景
     */
    public AccountEvent setScene(String scene) {
        putString("scene", scene);
        return this;
    }

    /**
     * 操作
     */
    public AccountEvent setAction(int action) {
        putInt("action", action);
        return this;
    }

    /**
     * 预留字段1
     */
    public AccountEvent setExtra1(String extra1) {
        putString("extra1", extra1);
        return this;
    }

    /**
     * 预留字段2
     */
    public AccountEvent setExtra2(String extra2) {
        putString("extra2", extra2);
        return this;
    }
}
