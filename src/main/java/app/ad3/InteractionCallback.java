/*
 * Declares one callback, onAdShow, for listeners of ad display.
 */
package app.ad3;

public interface InteractionCallback {

    /**
     * 广告显示回调
     */
    void onAdShow();
}
