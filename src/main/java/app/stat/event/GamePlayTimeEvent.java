/*
 * Holds play-time fields for a stat event with no defaults and no report method; callers chain the
 * setters they need and then call the inherited submit, and unset keys are simply absent.
 */
package app.stat.event;

public class GamePlayTimeEvent extends StatEvent {
    public GamePlayTimeEvent() {
        super("gamemoneysdk_gameplaytime");
    }

    public GamePlayTimeEvent setGameTime(int total) {
        putInt("game_time", total);
        return this;
    }

    public GamePlayTimeEvent setGameName(String title) {
        putString("game_name", title);
        return this;
    }

    public GamePlayTimeEvent setGameVer(String gamever) {
        putString("game_ver", gamever);
        return this;
    }

    public GamePlayTimeEvent setSdkVer(String ver) {
        putString("sdk_ver", ver);
        return this;
    }
}
