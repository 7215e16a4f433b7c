/*
 * View contract for a card that only needs an ad id.
 */
package app.cube.flowad;

import app.cube.CubeItem;

public interface FlowAdView extends CubeItem {

  void setAdId(String adId);
}
