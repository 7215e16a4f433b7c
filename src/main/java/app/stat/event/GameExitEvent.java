/*
 * Reports a game exit as a stat event. The constructor seeds six fields with zero or empty
 * defaults; reportAll then overwrites action, type, game name and recommend and submits, leaving
 * source and now_gamename at their defaults unless set beforehand with the public setters.
 */
package app.stat.event;

public class GameExitEvent extends StatEvent {

    public GameExitEvent() {
        super("gamemoneysdk_game_exit");
        initDefaults();
    }

    private void initDefaults() {
        setAction((byte) 0);
        setTypeName((byte) 0);
        setGameName("");
        setSource(0);
        setNowGameName("");
        setRecommend((byte) 0);
    }

    public void reportAll(byte action, byte type_name, String gamename, Byte recommend) {
        setAction(action).setTypeName(type_name).setGameName(gamename).setRecommend(recommend).submit();
    }

    /**
     * The Byte argument is unboxed into putByte, so passing null throws a NullPointerException.
     */
    public GameExitEvent setRecommend(Byte recommend) {
        putByte("recommend", recommend);
        return this;
    }

    public GameExitEvent setNowGameName(String s) {
        putString("now_gamename", s);
        return this;
    }

    public GameExitEvent setSource(int source) {
        putInt("source", source);
        return this;
    }

    public GameExitEvent setTypeName(byte type_name) {
        putByte("type_name", type_name);
        return this;
    }

    public GameExitEvent setGameName(String gamename) {
        putString("gamename", gamename);
        return this;
    }

    public GameExitEvent setAction(byte action) {
        putByte("action", action);
        return this;
    }
}
