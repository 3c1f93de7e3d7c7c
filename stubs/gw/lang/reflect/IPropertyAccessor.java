package gw.lang.reflect;

/**
 * Stand-in for the host platform's property accessor: reads a property's value from an object.
 */
public interface IPropertyAccessor {

  public Object getValue(Object ctx);

}
