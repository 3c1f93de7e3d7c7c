package com.guidewire.pl.system.util;

import gw.api.financials.IMoney;

import java.text.NumberFormat;

/**
 * Stand-in for the host platform's money rendering: the default locale's currency format, in the
 * money's currency.
 */
public class CurrencyFormatUtil {

  public static String render(IMoney money) {
    NumberFormat format = NumberFormat.getCurrencyInstance();
    format.setCurrency(money.getCurrency());
    return format.format(money.getAmount());
  }
}
