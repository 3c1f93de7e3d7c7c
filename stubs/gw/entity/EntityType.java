package gw.entity;

import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host platform's entity type: named "entity.X" after its Java class, with its
 * supertype and the properties it declares. It is its own type info.
 */
public class EntityType implements IEntityType, IEntityTypeInfo {

  private final Class<?> _javaClass;
  private final IEntityType _supertype;
  private final Map<String, EntityPropertyInfo> _ownProperties = new LinkedHashMap<String, EntityPropertyInfo>();

  /**
   * Called from the static block of an entity class; registers the type with TypeSystem.
   */
  public EntityType(Class<?> javaClass, EntityPropertyInfo... ownProperties) {
    _javaClass = javaClass;
    _supertype = (IEntityType) TypeSystem.get(javaClass.getSuperclass());
    for (EntityPropertyInfo property : ownProperties) {
      property.setOwnersType(this);
      _ownProperties.put(property.getName(), property);
    }
    TypeSystem.register(javaClass, this);
  }

  public String getName() {
    return _javaClass.getName();
  }

  public String getRelativeName() {
    return _javaClass.getSimpleName();
  }

  public String getDisplayName() {
    return getRelativeName();
  }

  public IEntityType getSupertype_Entity() {
    return _supertype;
  }

  public IType getComponentType() {
    return null;
  }

  public IEntityTypeInfo getTypeInfo() {
    return this;
  }

  public IEntityTypeInfo getTypeInfo_Entity() {
    return this;
  }

  /**
   * The property declared here or on a supertype, or null.
   */
  public IQueryablePropertyInfo getProperty(String name) {
    IQueryablePropertyInfo property = _ownProperties.get(name);
    return property != null || _supertype == null ? property : _supertype.getTypeInfo_Entity().getProperty(name);
  }

  /**
   * The supertype's properties, then the ones declared here.
   */
  public List<IQueryablePropertyInfo> getProperties() {
    List<IQueryablePropertyInfo> properties = new ArrayList<IQueryablePropertyInfo>();
    if (_supertype != null) {
      properties.addAll(_supertype.getTypeInfo_Entity().getProperties());
    }
    properties.addAll(_ownProperties.values());
    return properties;
  }

  @Override
  public String toString() {
    return getName();
  }
}
