package gw.entity;

import gw.lang.reflect.ITypeInfo;

import java.util.List;

/**
 * Stand-in for the host platform's entity type info, whose properties are all queryable.
 */
public interface IEntityTypeInfo extends ITypeInfo {

  @Override
  public IQueryablePropertyInfo getProperty(String name);

  @Override
  public List<? extends IQueryablePropertyInfo> getProperties();

}
