package gw.internal.gosu.ir.transform.expression;

import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;

/**
 * Stand-in for the host platform's runtime "as" cast.
 */
public class TypeAsTransformer {

  /**
   * Returns the value when it already is of the given type, else throws ClassCastException.
   */
  public static Object coerceValue(Object value, IType type, RuntimeCoercer coercer) {
    try {
      // An entity type's name is its Java class's name, so one lookup serves both kinds of type.
      if (value == null || Class.forName(type.getName()).isInstance(value)) {
        return value;
      }
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
    throw new ClassCastException(value + " cannot be cast to " + type.getName());
  }
}
