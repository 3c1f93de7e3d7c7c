package com.guidewire.pl.system.util;

import java.text.NumberFormat;

/**
 * Stand-in for the host platform's number rendering: the default locale's number format.
 */
public class NumberFormatUtil {

  public static String render(Number number) {
    return NumberFormat.getInstance().format(number);
  }
}
