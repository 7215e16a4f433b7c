/*
 * Shared instance that persists a clicked flag per pop-up id in SpUtil, under the key that
 * DialogKeys.clicked builds.
 */
package app.gamesdk;

import app.device.SpUtil;

/**
 * Keeps what the pop-ups' interceptors read: a tapped pop-up is marked clicked under its id.
 */
public class MagicDialogTracker {
    private static final MagicDialogTracker INSTANCE = new MagicDialogTracker();

    public static MagicDialogTracker getInstance() {
        return INSTANCE;
    }

    public void recordClick(String popupsId) {
        // Writing true again for the same id changes nothing. The flag is only ever set to true
        // here, never cleared.
        SpUtil.putBoolean(DialogKeys.clicked(popupsId), true);
    }
}
