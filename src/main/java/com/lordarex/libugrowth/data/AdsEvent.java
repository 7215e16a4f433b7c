/*
 * Groups the counters of one ad slot for one item: union type and slot id name the slot, itemId
 * the item, and eventValues holds the AdEvent counters. Setters return this for chaining, and the
 * event list is created on first read so callers can add counters to it directly.
 */
package com.lordarex.libugrowth.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The event counters of one ad slot (union type and slot id) for one item, such as a game.
 */
public class AdsEvent {
  private String unionType;
  private String slotId;
  private String itemId;
  private List<AdEvent> eventValues;

  public String getUnionType() {
    return unionType;
  }

  public AdsEvent setUnionType(String unionType) {
    this.unionType = unionType;
    return this;
  }

  public String getSlotId() {
    return slotId;
  }

  public AdsEvent setSlotId(String slotId) {
    this.slotId = slotId;
    return this;
  }

  public String getItemId() {
    return itemId;
  }

  public AdsEvent setItemId(String itemId) {
    this.itemId = itemId;
    return this;
  }

  /**
   * Creates and stores an empty list on the first call, so the result is never null and later
   * calls return the same list; adding to it changes this object.
   */
  public List<AdEvent> getEventValues() {
    if (eventValues == null) {
      eventValues = new ArrayList<>();
    }
    return eventValues;
  }

  /**
   * Keeps the given list itself, not a copy; a null stored here is replaced by a fresh empty list
   * on the next getEventValues call.
   */
  public AdsEvent setEventValues(List<AdEvent> eventValues) {
    this.eventValues = eventValues;
    return this;
  }
}
