// Stand-in for the lb mini-game SDK (app.sdk.minigame, not served): the host's callback for the
// ad events of the SDK's games.
package app.sdk.minigame;

public interface AdTracker {
    void onAdEvent(String type, int adId, int content, String behavior);
}
