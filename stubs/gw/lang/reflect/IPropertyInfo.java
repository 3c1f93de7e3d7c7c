package gw.lang.reflect;

/**
 * Stand-in for the host platform's property info.
 */
public interface IPropertyInfo {

  public String getName();

  public String getDisplayName();

  /**
   * The type that declares the property.
   */
  public IType getOwnersType();

  /**
   * The type of the property's value.
   */
  public IType getFeatureType();

  public boolean isHidden();

  public boolean isInternal();

  public IPropertyAccessor getAccessor();

}
