package gw.api.util;

import gw.i18n.DateTimeFormat;

import java.text.DateFormat;
import java.util.Date;

/**
 * Stand-in for the host platform's string helper: dates and times in the default locale, in the
 * DateTimeFormat style of the given name.
 */
public class StringUtil {

  public static String formatDate(Date date, String styleName) {
    return DateFormat.getDateInstance(DateTimeFormat.valueOf(styleName).getStyle()).format(date);
  }

  public static String formatTime(Date date, String styleName) {
    return DateFormat.getTimeInstance(DateTimeFormat.valueOf(styleName).getStyle()).format(date);
  }
}
