package gw.api.util;

import gw.lang.reflect.IPropertyInfo;

/**
 * Stand-in for the host platform's property labels.
 */
public class PropertyDisplay {

  public static String getLabel(IPropertyInfo property) {
    return property.getDisplayName();
  }
}
