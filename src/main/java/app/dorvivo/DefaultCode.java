/*
 * Zero code passed last in RewardedVideoModule's container notifications.
 */
package app.dorvivo;

public class DefaultCode {

  public static final int DEFAULT_VALUE = 0;

}
