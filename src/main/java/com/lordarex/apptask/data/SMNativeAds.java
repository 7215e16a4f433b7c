/*
 * Holds one ad as the ad answer lists it, with private fields read only through getters. Click
 * tracking is a plain url list, while display tracking wraps each url in a DisplayReport. Either
 * list stays null unless filled.
 */
package com.lordarex.apptask.data;

import java.util.List;

/**
 * One SNMI native ad: what it shows (an image ad's src), where it links, and its click and
 * display tracking URLs.
 */
public class SMNativeAds {
  private String icon;
  private String title;
  private String desc;
  private String link;
  private String src;
  private List<String> clickreport;
  private List<DisplayReport> displayreport;

  public String getIcon() {
    return icon;
  }

  public String getTitle() {
    return title;
  }

  public String getDesc() {
    return desc;
  }

  public String getLink() {
    return link;
  }

  public String getSrc() {
    return src;
  }

  public List<String> getClickreport() {
    return clickreport;
  }

  public List<DisplayReport> getDisplayreport() {
    return displayreport;
  }
}
