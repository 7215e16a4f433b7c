/*
 * Wraps the ad request's answer: a code, an ad count and the ads list, which stays null unless
 * filled.
 */
package com.lordarex.apptask.data;

import java.util.List;

/**
 * Answer of the SNMI ad request: code 0 with count ads on success.
 */
public class SMNativeAdsResult {
  private int code;
  private int count;
  private List<SMNativeAds> ads;

  public int getCode() {
    return code;
  }

  public int getCount() {
    return count;
  }

  public List<SMNativeAds> getAds() {
    return ads;
  }
}
