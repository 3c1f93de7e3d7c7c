package gw.datatype;

import gw.entity.EntityPropertyInfo;
import gw.lang.reflect.IPropertyInfo;

/**
 * Stand-in for the host platform's data type lookup.
 */
public class DataTypes {

  /**
   * The data type of a column, or null for a property that has none.
   */
  public static IDataType get(IPropertyInfo property) {
    final String name = ((EntityPropertyInfo) property).getDataTypeName();
    return name == null ? null : new IDataType() {
      @Override
      public String getName() {
        return name;
      }
    };
  }
}
