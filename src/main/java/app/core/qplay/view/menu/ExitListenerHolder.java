/*
 * Holds one shared slot for a close listener that the play-time reward code can set. A later set
 * replaces the earlier listener, and setting null clears it.
 */
package app.core.qplay.view.menu;

/** Holds what a game web view's close does instead of finishing, as the play-time reward sets it. */
public class ExitListenerHolder {
    private static final ExitListenerHolder INSTANCE = new ExitListenerHolder();
    /**
     * Only one listener is held at a time; setExitListener overwrites it.
     */
    private CloseListener exitListener;

    public interface CloseListener {
        void onClick();
    }

    public static ExitListenerHolder getInstance() {
        return INSTANCE;
    }

    public void setExitListener(CloseListener exitListener) {
        this.exitListener = exitListener;
    }
}
