/*
 * Describes a banner card read from JSON. Gson fills a scale string and a list of items, each with
 * a background, icon, title, subtitle, button text and target link, and the getters return them as
 * parsed. getGameId works out a game id from an item's target link.
 */
package app.cube.banner2;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerCardInfo extends BaseCardDescInfo {

  @SerializedName("scale")
  private String scale;

  @SerializedName("data")
  private List<BannerItem> data;

  public List<BannerItem> getData() {
    return data;
  }

  public String getScale() {
    return scale;
  }

  public static class BannerItem {

    @SerializedName("background")
    private String background;

    @SerializedName("icon")
    private String icon;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("button_text")
    private String buttonText;

    @SerializedName("target")
    private String target;

    public String getBackground() {
      return background;
    }

    public String getIcon() {
      return icon;
    }

    public String getButtonText() {
      return buttonText;
    }

    public String getSubtitle() {
      return subtitle;
    }

    public String getTarget() {
      return target;
    }

    /** The game that the target link names (its game_id). */
    public String getGameId() {
      // A null target gives null. Otherwise the link is parsed and its game_id query value is
      // returned, so "…?game_id=7" gives "7" and a link without that parameter gives null.
      return target == null ? null : android.net.Uri.parse(target).getQueryParameter("game_id");
    }

    public String getTitle() {
      return title;
    }
  }
}
