/*
 * Wraps the list of slot counters under adEvents; the object is filled through the setter and has
 * no reader.
 */
package com.lordarex.libugrowth.request;

import com.lordarex.libugrowth.data.AdsEvent;

import java.util.List;

/**
 * The JSON body of the ad event upload: every counter recorded since the last upload.
 */
public class AdsEventRequest {
  private List<AdsEvent> adEvents;

  /**
   * Stores the list itself, so changes made to it before serialization show up in the body.
   */
  public void setAdEvents(List<AdsEvent> adEvents) {
    this.adEvents = adEvents;
  }
}
