package gw.lang.reflect;

import gw.entity.IEntityType;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host platform's type system: entity types by their Java class (an entity class
 * registers its type when it initializes), and plain types for other Java classes.
 */
public class TypeSystem {

  private static final Map<Class<?>, IEntityType> ENTITY_TYPES = new HashMap<Class<?>, IEntityType>();

  public static synchronized void register(Class<?> javaClass, IEntityType entityType) {
    ENTITY_TYPES.put(javaClass, entityType);
  }

  /**
   * The entity type of an entity class, else null.
   */
  public static IType get(Class<?> javaClass) {
    try {
      // Initializing the class runs the static block that registers its entity type.
      Class.forName(javaClass.getName(), true, javaClass.getClassLoader());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
    synchronized (TypeSystem.class) {
      return ENTITY_TYPES.get(javaClass);
    }
  }

  /**
   * The entity type of an entity class, else a plain type for the Java class.
   */
  public static IType getByClass(Class<?> javaClass) {
    IType entityType = get(javaClass);
    return entityType != null ? entityType : new JavaType(javaClass);
  }

  public static IType getByFullName(String fullName) {
    try {
      return getByClass(Class.forName(fullName));
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("No type named " + fullName, e);
    }
  }

  /**
   * Every class is in one module here, so the module name is not used.
   */
  public static IType getByFullName(String fullName, String module) {
    return getByFullName(fullName);
  }

  /**
   * A type for a Java class that is not an entity.
   */
  private static class JavaType implements IType {
    private final Class<?> _javaClass;

    JavaType(Class<?> javaClass) {
      _javaClass = javaClass;
    }

    public String getName() {
      return _javaClass.getName();
    }

    public String getDisplayName() {
      return _javaClass.getSimpleName();
    }

    public ITypeInfo getTypeInfo() {
      return null;
    }

    public IType getComponentType() {
      return _javaClass.isArray() ? getByClass(_javaClass.getComponentType()) : null;
    }
  }
}
