/*
 * Process-wide game center type, default 1, reset by every non-null list response.
 */
package app.gamecenter.state;

public class GameCenterState {
    public static boolean isAlternateType;
    public static int gameCenterType = 1;
}
