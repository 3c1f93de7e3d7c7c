package gw.i18n;

import java.text.DateFormat;

/**
 * Stand-in for the host platform's date and time format styles.
 */
public enum DateTimeFormat {
  MEDIUM(DateFormat.MEDIUM);

  private final int _style;

  private DateTimeFormat(int style) {
    _style = style;
  }

  /**
   * The java.text.DateFormat style of this format.
   */
  public int getStyle() {
    return _style;
  }
}
