/*
 * Describes a video card read from JSON. Gson fills a name, a scale string and a list of items,
 * each with a video URL, description, icon, target link and title, and the getters return them
 * unchanged.
 */
package app.cube.video;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoCardInfo extends BaseCardDescInfo {

  @SerializedName("name")
  private String name;

  /**
   * A width:height ratio such as "16:9", parsed by VideoCardPresenter.
   */
  @SerializedName("scale")
  private String scale;

  @SerializedName("data")
  private List<VideoItem> data;

  public List<VideoItem> getData() {
    return data;
  }

  public String getName() {
    return name;
  }

  public String getScale() {
    return scale;
  }

  public static class VideoItem {

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("desc")
    private String desc;

    @SerializedName("icon")
    private String icon;

    @SerializedName("target")
    private String target;

    @SerializedName("title")
    private String title;

    public String getDesc() {
      return desc;
    }

    public String getTarget() {
      return target;
    }

    public String getIcon() {
      return icon;
    }

    public String getTitle() {
      return title;
    }

    public String getVideoUrl() {
      return videoUrl;
    }
  }
}
