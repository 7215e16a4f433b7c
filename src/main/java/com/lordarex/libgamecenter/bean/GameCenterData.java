/*
 * Holds one game center section: its games, ranks or categories, together with the display
 * settings for it. GameCenterHomeAdapter reads compact as the section's view type, unless
 * isHighCoin is true. @Keep stops code shrinking from removing or renaming the class and its
 * members, so the field names stay stable for serialization. The integer flags are turned into
 * booleans by comparing them with exactly 1.
 */
package com.lordarex.libgamecenter.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GameCenterData implements Serializable {
    /**
     * Any of the three child lists may be null, because none of them is given a default.
     */
    private List<GameCenterData_Game> gameList;
    private List<GameCenterData_Rank> rankList;
    private List<GameCenterData_Category> categoryList;
    private int id;
    private String name;
    /**
     * This is the layout code that picks the section holder. Values the home adapter does not list
     * fall back to its triple-row layout.
     */
    private int compact;
    private String bg_pic;
    private int coins;
    private String coins_icon;
    private int highrewardcoin;//是否高价值(0：否，1：是)
    private int showmore;//是否出现更多按钮(0：不显示，1：显示）
    private String icon;//图标url;
    private String color_start;//背景图渐变起始色
    private String color_end;//背景图渐变结束色
    private int rewardcoefficient;//红包系数
    private String styleCode;

    public String getBg_pic() {
        return bg_pic;
    }

    public List<GameCenterData_Category> getCategoryList() {
        return categoryList;
    }

    public int getCoins() {
        return coins;
    }

    public String getCoins_icon() {
        return coins_icon;
    }

    public String getColor_end() {
        return color_end;
    }

    public String getColor_start() {
        return color_start;
    }

    public int getCompact() {
        return compact;
    }

    public List<GameCenterData_Game> getGameList() {
        return gameList;
    }

    public int getHighrewardcoin() {
        return highrewardcoin;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<GameCenterData_Rank> getRankList() {
        return rankList;
    }

    public int getRewardcoefficient() {
        return rewardcoefficient;
    }

    public int getShowmore() {
        return showmore;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public boolean isHighCoin() {
        // Only exactly 1 counts as high-coin. 0, 2 or -1 all give false, and such a section keeps
        // its compact as its view type.
        return highrewardcoin == 1;
    }

    public boolean isShowMore() {
        // As with isHighCoin, only the value 1 shows the more button, and any other value hides
        // it.
        return showmore == 1;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public void setCategoryList(List<GameCenterData_Category> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCoins_icon(String coins_icon) {
        this.coins_icon = coins_icon;
    }

    public void setColor_end(String color_end) {
        this.color_end = color_end;
    }

    public void setColor_start(String color_start) {
        this.color_start = color_start;
    }

    public void setCompact(int compact) {
        this.compact = compact;
    }

    public void setGameList(List<GameCenterData_Game> gameList) {
        this.gameList = gameList;
    }

    public void setHighrewardcoin(int highrewardcoin) {
        this.highrewardcoin = highrewardcoin;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRankList(List<GameCenterData_Rank> rankList) {
        this.rankList = rankList;
    }

    public void setRewardcoefficient(int rewardcoefficient) {
        this.rewardcoefficient = rewardcoefficient;
    }

    public void setShowmore(int showmore) {
        this.showmore = showmore;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }
}
