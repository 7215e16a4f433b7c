/*
 * Compares millisecond times with the current local calendar day and formats dates as
 * Chinese-style day labels or as pattern strings, always with Locale.CHINA.
 */
package app.device;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

  /**
   * True only when t2 falls on today's year, month and day in the default time zone; zero or
   * negative times are treated as never being today.
   */
  public static boolean isSameDay(long t2) {
    if(t2<=0){
      return false;
    }
    Calendar dr = Calendar.getInstance();
    Calendar dr2 = Calendar.getInstance();
    dr2.setTimeInMillis(t2);
    return dr2.get(Calendar.YEAR) == dr.get(Calendar.YEAR)
        && dr2.get(Calendar.MONTH) == dr.get(Calendar.MONTH)
        && dr2.get(Calendar.DATE) == dr.get(Calendar.DATE);
  }

  /** "今天" or "明天" for a day near now, else the date as month and day. */
  public static String formatDay(Date date) {
    Calendar day = Calendar.getInstance();
    day.setTime(date);
    if (isSameDay(date.getTime())) {
      return "今天";
    }
    // YEAR and DAY_OF_YEAR are compared against now plus one day, so 31 December followed by 1
    // January still counts as tomorrow.
    Calendar tomorrow = Calendar.getInstance();
    tomorrow.add(Calendar.DATE, 1);
    if (day.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
        && day.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
      return "明天";
    }
    // Calendar.MONTH is zero-based, hence the +1; 5 March becomes "3月5日".
    return (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DATE) + "日";
  }

  public static String formatDate(long time, String pattern) {
    // A new formatter is made on every call, so concurrent callers share no formatter state.
    return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
  }

  /** A time in ms as date and minute, "yyyy-MM-dd HH:mm". */
  public static String formatTime(Long time) {
    // A null time gives an empty string, not the text for epoch 0.
    if (time == null) {
      return "";
    }
    return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
  }
}
