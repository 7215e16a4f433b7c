/*
 * Holds the pending counters of all slots and converts them to and from JSON text. fromJson turns
 * stored text back into a list, getEvents exposes that list for updating, and toJsonString turns
 * it into text to store again.
 */
package com.lordarex.libugrowth.data;

import android.text.TextUtils;

import app.net.data.GsonFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The ad event counters not yet uploaded, kept as JSON in a local file between runs.
 */
public class AdsEventList {
  private List<AdsEvent> events;

  /** The list held in json, or null when json is empty. */
  public static AdsEventList fromJson(String json) throws JSONException {
    // Both null and the empty string end here, so callers must handle a null result rather than an
    // empty list.
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    return GsonFactory.create().fromJson(json, AdsEventList.class);
  }

  public String toJsonString() throws JSONException {
    return GsonFactory.create().toJson(this);
  }

  public List<AdsEvent> getEvents() {
    // The field can be null after construction or after parsing text with no events entry, so the
    // list is created on first access and the same list is returned afterwards.
    if (events == null) {
      events = new ArrayList<>();
    }
    return events;
  }
}
