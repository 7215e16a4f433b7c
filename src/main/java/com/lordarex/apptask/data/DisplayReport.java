/*
 * Holds one tracking url; SMNativeAds lists these under displayreport.
 */
package com.lordarex.apptask.data;

/**
 * One display tracking URL of an SNMI native ad, fired when the ad is shown.
 */
public class DisplayReport {
  public String reporturl;
}
