package gw.lang.reflect;

import java.util.List;

/**
 * Stand-in for the host platform's type info: the properties of a type.
 */
public interface ITypeInfo {

  /**
   * The property of that name, or null when the type has none.
   */
  public IPropertyInfo getProperty(String name);

  public List<? extends IPropertyInfo> getProperties();

}
