package com.lordarex.dorvivo.response;

/** A URL mission: the page to visit, its title and icon, and how many visits are left today. */
public class UrlMission {
    private String title;
    private String url;
    private String icon;
    private Integer leftCount;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public int getLeftCount() {
        return leftCount == null ? 0 : leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }
}
