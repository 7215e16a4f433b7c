package ad.video.player;

/**
 * Listener with an accept callback and a dismiss callback, neither taking data.
 */
public interface SkipAction {
    void onAccept();

    void onDismiss();
}
