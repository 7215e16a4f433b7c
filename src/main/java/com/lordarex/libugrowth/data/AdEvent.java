/*
 * A mutable counter for one kind of ad event, built through chained setters that return the same
 * object and advanced one step at a time with inrcValue.
 */
package com.lordarex.libugrowth.data;

/**
 * One counted ad event of a slot: its type (as AdConfig2.getEventType gives it) and how often it
 * happened.
 */
public class AdEvent {
  private String type;
  private int value;

  public String getType() {
    return type;
  }

  /**
   * Returns this, so a counter can be built and stored in one expression, as in new
   * AdEvent().setType(t).setValue(1).
   */
  public AdEvent setType(String type) {
    this.type = type;
    return this;
  }

  public AdEvent setValue(int value) {
    this.value = value;
    return this;
  }

  /**
   * Adds one to the count, which starts at 0 when setValue was never called, so a fresh counter
   * reads 1 after a single call.
   */
  public void inrcValue() {
    value++;
  }
}
