package gw.api.util;

import gw.entity.IEntityType;
import gw.lang.reflect.IType;

/**
 * Stand-in for the host platform's type helper.
 */
public class TypeUtil {

  /**
   * True when from is to or one of its entity subtypes.
   */
  public static boolean isNominallyOrStructurallyAssignable(IType to, IType from) {
    for (IType type = from; type != null; type = type instanceof IEntityType ? ((IEntityType) type).getSupertype_Entity() : null) {
      if (type.equals(to)) {
        return true;
      }
    }
    return false;
  }
}
