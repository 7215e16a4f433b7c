/*
 * Two stateless static helpers: one reads the current time from TimeUtils, the other cuts a
 * nickname down to its first character plus a fixed mask.
 */
package base.lib.helper;

import app.core.account.TimeUtils;

/**
 * The mission tab's account helpers: the clock missions are timed by and the nickname as others
 * see it.
 */
public class AccountHelper {

  /** The app keeps no clock of the server's, so the time in ms that stands for it is the device's. */
  public static long getServerTime() {
    return TimeUtils.now();
  }

  /** The first character of the nickname, the rest hidden: "小明明" is "小**". */
  public static String maskNickname(String nickname) {
    // Null and empty both give the bare mask, so callers need no check of their own.
    if (nickname == null || nickname.isEmpty()) {
      return "**";
    }
    return nickname.substring(0, 1) + "**";
  }
}
