package gw.lang.reflect;

/**
 * Stand-in for the host platform's type: an entity type or a plain Java class.
 */
public interface IType {

  public String getName();

  public String getDisplayName();

  /**
   * The type's properties; null for a plain Java class, whose properties this stand-in does not
   * describe.
   */
  public ITypeInfo getTypeInfo();

  /**
   * The element type of an array type, else null.
   */
  public IType getComponentType();

}
