package ad.video.player;

/**
 * Two-method listener for a confirm or a cancel outcome.
 */
public interface AdViewCallback {
    void onConfirm();

    void onCancel();
}
