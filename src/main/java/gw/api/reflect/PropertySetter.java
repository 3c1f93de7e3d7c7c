/*
 * Adds a bean to an entity array on its owner. It first checks that the bean's type is assignable
 * to the array's component type and throws IllegalArgumentException if not.
 */
package gw.api.reflect;

import com.guidewire.pl.system.internal.InternalMethods;

import entity.KeyableBean;

import gw.api.util.TypeUtil;
import gw.entity.IArrayPropertyInfo;

public class PropertySetter {

    public static void addToArray(KeyableBean owner, IArrayPropertyInfo arrayProperty, KeyableBean bean) {
      if (!TypeUtil.isNominallyOrStructurallyAssignable(
              InternalMethods.asIArrayPropInfoInternal(arrayProperty).getComponentEntityType(),
              bean.getIntrinsicType())) {
        throw new IllegalArgumentException(
                String.format("Invalid component type for array %s: %s",
                        arrayProperty.getName(),
                        bean.getIntrinsicType()));
      }
      // The add goes through the array's add-method call handler, with owner as receiver and bean
      // as its sole argument.
      InternalMethods.asIArrayPropInfoInternal(arrayProperty).getArrayAddMethod().getCallHandler()
              .handleCall(owner, new Object[]{bean});
    }
}
