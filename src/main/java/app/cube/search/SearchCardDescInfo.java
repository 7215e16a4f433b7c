/*
 * Card data read by Gson: the JSON key hot_key fills hotKey and name fills name; either stays null
 * when its key is absent.
 */
package app.cube.search;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.google.gson.annotations.SerializedName;

public class SearchCardDescInfo extends BaseCardDescInfo {
  @SerializedName("hot_key")
  private String hotKey;
  @SerializedName("name")
  private String name;

  public String getHotKey() {
    return hotKey;
  }

  public String getName() {
    return name;
  }
}
