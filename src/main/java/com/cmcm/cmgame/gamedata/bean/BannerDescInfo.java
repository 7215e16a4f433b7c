/*
 * Gson model of a banner card: a width-to-height scale string and a list of images, each paired
 * with the target it leads to.
 */
package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerDescInfo extends BaseCardDescInfo {

    /**
     * Ratio as "width:height".
     */
    @SerializedName("scale")
    private String scale;

    /**
     * Null when the JSON has no data key.
     */
    @SerializedName("data")
    private List<Data> data;

    public String getScale() {
        return scale;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        @SerializedName("image")
        private String image;

        /**
         * The link string is kept as given; nothing here parses it.
         */
        @SerializedName("target")
        private String target;

        public String getImage() {
            return image;
        }

        public String getTarget() {
            return target;
        }
    }
}
