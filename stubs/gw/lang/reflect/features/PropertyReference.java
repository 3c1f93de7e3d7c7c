package gw.lang.reflect.features;

import gw.lang.reflect.IPropertyInfo;
import gw.lang.reflect.IType;

/**
 * Stand-in for the host platform's property reference: a property named on a root type.
 */
public class PropertyReference<R, T> {

  private final IType _rootType;
  private final String _propertyName;

  public PropertyReference(IType rootType, String propertyName) {
    _rootType = rootType;
    _propertyName = propertyName;
  }

  public IType getRootType() {
    return _rootType;
  }

  /**
   * The named property of the root type, or null when it has none.
   */
  public IPropertyInfo getPropertyInfo() {
    return _rootType.getTypeInfo().getProperty(_propertyName);
  }

  @Override
  public String toString() {
    return _rootType.getName() + "#" + _propertyName;
  }
}
