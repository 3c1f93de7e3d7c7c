package gw.entity;

import gw.lang.reflect.IType;

/**
 * Stand-in for the host platform's entity type.
 */
public interface IEntityType extends IType {

  public IEntityTypeInfo getTypeInfo_Entity();

  /**
   * The entity type this one extends, or null for the root type.
   */
  public IEntityType getSupertype_Entity();

  /**
   * The name without the "entity." namespace.
   */
  public String getRelativeName();

}
