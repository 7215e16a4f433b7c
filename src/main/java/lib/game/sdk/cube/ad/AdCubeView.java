/*
 * A cube item whose loadAd is handed the slot id to fill.
 */
package lib.game.sdk.cube.ad;

import app.cube.CubeItem;

/**
 * The ad card: loads the ad of the card's slot.
 */
public interface AdCubeView extends CubeItem {
    void loadAd(String slotId);
}
