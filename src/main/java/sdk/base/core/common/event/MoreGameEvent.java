/*
 * Event object whose app id and path are fixed at construction; the orientation is set separately
 * and is null until setOrientation runs.
 */
package sdk.base.core.common.event;

/**
 * A game's "more games" button: the game center opens from the game, in its orientation.
 */
public class MoreGameEvent {
    private final String appId;
    private final String appPath;
    /**
     * Not final, so it can be filled in after construction.
     */
    private String orientation;

    public MoreGameEvent(String appId, String appPath) {
        this.appId = appId;
        this.appPath = appPath;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppPath() {
        return appPath;
    }

    public String getOrientation() {
        return orientation;
    }

    /** "portrait" or "landscape". */
    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }
}
