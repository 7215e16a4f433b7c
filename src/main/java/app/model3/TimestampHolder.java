/*
 * Wraps one long timestamp in a public field that can be changed.
 */
package app.model3;

public final class TimestampHolder {

  public long timestamp;

  public TimestampHolder(long timestamp) {
    this.timestamp = timestamp;
  }
}
