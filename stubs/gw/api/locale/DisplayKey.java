package gw.api.locale;

import java.util.ResourceBundle;

/**
 * Stand-in for the host platform's display keys: the texts of DisplayKey.properties beside this
 * class.
 */
public class DisplayKey {

  public static String get(String key) {
    return ResourceBundle.getBundle("gw.api.locale.DisplayKey").getString(key);
  }
}
