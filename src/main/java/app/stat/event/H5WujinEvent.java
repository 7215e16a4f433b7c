/*
 * Names the event only; callers add fields via the inherited put methods, then submit.
 */
package app.stat.event;

public class H5WujinEvent extends StatEvent {

    public H5WujinEvent() {
        super("gamemoneysdk_sdk_game_h5_wujin");
    }
}
