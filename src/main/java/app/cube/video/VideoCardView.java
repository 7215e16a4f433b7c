/*
 * Setters VideoCardPresenter uses: ratio parts, video items and the card name.
 */
package app.cube.video;

import app.cube.CubeItem;

import java.util.List;

public interface VideoCardView extends CubeItem {

  void setScale(int width, int height);

  void setItems(List<VideoCardInfo.VideoItem> items);

  void setName(String name);
}
