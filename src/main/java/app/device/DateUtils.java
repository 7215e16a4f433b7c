package app.device;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

  /**
   * Compares calendar dates in the default time zone; non-positive timestamps are never today.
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

  /** A time in ms as date and minute, "yyyy-MM-dd HH:mm". */
  public static String formatTime(Long time) {
    if (time == null) {
      return "";
    }
    return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
  }
}
