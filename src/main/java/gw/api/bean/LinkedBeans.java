package gw.api.bean;

import com.guidewire.commons.bean.LinkedBeanFinder;

import entity.KeyableBean;

import gw.entity.IArrayPropertyInfo;
import gw.entity.ILinkPropertyInfo;
import gw.entity.IOneToOnePropertyInfo;
import gw.entity.IQueryablePropertyInfo;
import gw.lang.PublishInGosu;
import gw.lang.reflect.IPropertyInfo;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Utility class that dynamically retrieves any entities linked to a KeyableBean
 * by a specific relationship (array property, single foreign key, or one-to-one property).
 */
@PublishInGosu
public class LinkedBeans {

  /**
   * Returns all the elements of an array including retired elements.
   *
   * @param owner The entity bean with the array
   * @param arrayProp The array property
   * @param targetType Target Java class for the query
   * @return An collection containing all the elements of the array property.
   */
  public static <T extends KeyableBean> Collection<T> getArrayWithRetired(KeyableBean owner, IArrayPropertyInfo arrayProp, Class<T> targetType) {
    // Retired elements are included because the finder is called with true. Each bean is cast to
    // targetType, so a bean of another class throws ClassCastException and nothing is returned. A
    // new list is built on each call and is empty when nothing is linked.
    Collection<T> arrayBeans = new ArrayList<T>();
    for (KeyableBean kb : LinkedBeanFinder.create(arrayProp).getLinkedBeans(owner, true)) {
      arrayBeans.add(targetType.cast(kb));
    }
    return arrayBeans;
  }

  /**
   * Returns all the beans whose foreign key references the specified KeyableBean instance, including retired beans
   *
   * @param target The bean to search for references to
   * @param foreignKey The linked property used to find linked beans
   * @param sourceType Java class for statically typing the result
   * @return A collection containing the beans referencing the specified bean through the foreign key
   */
  public static <T extends KeyableBean> Collection<T> getDirectReferencesTo(KeyableBean target,
                                                                             ILinkPropertyInfo foreignKey,
                                                                             Class<T> sourceType) {
    Collection<T> linkedBeans = new ArrayList<T>();
    // The search starts from the target, so the results are the beans that hold the foreign key,
    // with retired beans included.
    for (KeyableBean kb : LinkedBeanFinder.forForeignKey(foreignKey).getLinkedBeans(target, true)) {
      linkedBeans.add(sourceType.cast(kb));
    }
    return linkedBeans;
  }

  /**
   * Returns all the beans whose foreign key references the specified KeyableBean instance, including retired beans
   *
   * @param target The bean to search for references to
   * @param fkName The name of the foreign key property used to find linked beans
   * @param sourceType Java class for statically typing the result
   * @return A collection containing the beans referencing the specified bean through the foreign key
   */
  public static <T extends KeyableBean> Collection<T> getDirectReferencesTo(KeyableBean target,
                                                                             String fkName,
                                                                             Class<T> sourceType) {
    // The Gosu type of sourceType is needed because the foreign key lives on the referencing
    // entity, not on the target.
    IType gosuType = TypeSystem.get(sourceType);
    if (gosuType == null) {
      throw new IllegalArgumentException("Can't find IType for Java class " + sourceType.getName());
    }

    // A missing name and a property that is not a link both fall through to the same
    // IllegalArgumentException below.
    IPropertyInfo propertyInfo = gosuType.getTypeInfo().getProperty(fkName);
    if (propertyInfo != null && propertyInfo instanceof ILinkPropertyInfo) {
      return getDirectReferencesTo(target, (ILinkPropertyInfo)propertyInfo, sourceType);
    }

    throw new IllegalArgumentException(String.format("Property name '%s' on type %s is not a valid foreign key", fkName, gosuType.getDisplayName()));

  }

  /**
   * Retrieves the child of a one-to-one relationship, including if that child is marked as retired
   *
   * @param owner The owner of the one-to-one property
   * @param oneToOneProp The one-to-one property that gets the child
   * @param targetType The Java type for static dispatch
   * @return A collection containing the child, empty if one is not present
   */
  public static <T extends KeyableBean> Collection<T> getOneToOneWithRetired(KeyableBean owner, IOneToOnePropertyInfo oneToOneProp, Class<T> targetType) {
    Collection<T> linkedBeans = new ArrayList<T>();
    // A collection is returned instead of a single bean, so an absent child gives an empty
    // collection.
    for (KeyableBean kb : LinkedBeanFinder.create(oneToOneProp).getLinkedBeans(owner, true)) {
      linkedBeans.add(targetType.cast(kb));
    }
    return linkedBeans;
  }

  /**
   * Retrieves the child of a one-to-one relationship, including if that child is marked as retired
   *
   * @param owner The owner of the one-to-one property
   * @param propName The name of the one-to-one property that gets the child
   * @param targetType The Java type for static dispatch
   * @return A collection containing the child, empty if one is not present
   */
  public static <T extends KeyableBean> Collection<T> getOneToOneWithRetired(KeyableBean owner, String propName, Class<T> targetType) {
    // The name is looked up on the owner's own entity type. An unknown name or a property that is
    // not one-to-one throws IllegalArgumentException.
    IQueryablePropertyInfo oneToOneProperty = owner.getIntrinsicType().getTypeInfo_Entity().getProperty(propName);
    if (oneToOneProperty != null && oneToOneProperty instanceof IOneToOnePropertyInfo) {
      return getOneToOneWithRetired(owner, (IOneToOnePropertyInfo) oneToOneProperty, targetType);
    }
    throw new IllegalArgumentException(String.format("Property '%s' on type %s is not a valid one-to-one property", propName, owner.getIntrinsicType().getName()));
  }

  /**
   * Returns all the elements of an array including retired elements.
   *
   * @param owner The entity bean containing the array
   * @param arrayName The name of the array property
   * @param targetType Target Java class for the query
   * @return An collection containing all the elements of the array property.
   *
   */
  public static <T extends KeyableBean> Collection<T> getArrayWithRetired(KeyableBean owner, String arrayName, Class<T> targetType) {
    // The name is looked up on the owner's own entity type. An unknown name or a property that is
    // not an array throws IllegalArgumentException.
    IQueryablePropertyInfo arrayProperty = owner.getIntrinsicType().getTypeInfo_Entity().getProperty(arrayName);
    if (arrayProperty != null && arrayProperty instanceof IArrayPropertyInfo) {
      return getArrayWithRetired(owner, (IArrayPropertyInfo) arrayProperty, targetType);
    }
    throw new IllegalArgumentException(String.format("Property '%s' on type %s is not a valid array property", arrayName, owner.getIntrinsicType().getName()));
  }

}
