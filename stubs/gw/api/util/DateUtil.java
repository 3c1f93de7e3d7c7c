package gw.api.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the host platform's date helper.
 */
public class DateUtil {

  /**
   * The same day at 00:00 in the default time zone.
   */
  public static Date trimToMidnight(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTime();
  }
}
