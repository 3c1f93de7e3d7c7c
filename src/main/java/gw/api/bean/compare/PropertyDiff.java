package gw.api.bean.compare;

import gw.datatype.IDataType;
import gw.lang.reflect.IPropertyInfo;

/**
 * The diff of one property's values.
 */
public interface PropertyDiff<T> extends Diff<T> {

  public IPropertyInfo getPropertyInfo();

  /**
   * The property's data type, or null when it has none.
   */
  public IDataType getDataType();

}
