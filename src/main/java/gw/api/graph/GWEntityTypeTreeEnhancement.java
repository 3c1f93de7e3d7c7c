/*
 * Registers parent-to-child entity type links in a Tree, tagging each link with a property name
 * and a one-to-one or one-to-many cardinality. The overloads that take a property reference derive
 * the pieces themselves. The parent type comes from the reference's root type and the name from
 * its property info. The child type comes from the link's target, the array's component type, or
 * an explicit subtype. These overloads then pass everything to the type-based overloads.
 */
package gw.api.graph;

import entity.KeyableBean;

import gw.api.reflect.graph.Cardinality;
import gw.api.reflect.graph.PropertyAttribute;
import gw.entity.IEntityType;
import gw.entity.ILinkPropertyInfo;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IPropertyInfo;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.features.PropertyReference;

import manifold.internal.runtime.Bootstrap;

public class GWEntityTypeTreeEnhancement {

  static {
    // Runs once when the class is loaded, before any method here can be called.
    Bootstrap.init();
  }

  public static void addOneToOne(Tree tree, IEntityType parentType, String propertyName, IEntityType childType) {
    tree.addChild(parentType, childType, new PropertyAttribute(propertyName, Cardinality.ONE_TO_ONE));
  }

  public static void addOneToOne(Tree tree, PropertyReference<KeyableBean, KeyableBean> link) {
    IPropertyInfo propertyInfo = link == null ? null : link.getPropertyInfo();
    // A null reference, or one whose property is not a link, ends at the IllegalArgumentException
    // below. A null tree is checked only after the property passes.
    if (propertyInfo instanceof ILinkPropertyInfo) {
      ILinkPropertyInfo linkInfo = (ILinkPropertyInfo) propertyInfo;
      if (tree == null) {
        throw new NullPointerException();
      }
      addOneToOne(tree, asEntityType(link.getRootType()), linkInfo.getName(), asEntityType(linkInfo.getFeatureType()));
      return;
    }

    throw new IllegalArgumentException("Property " + link + " is not a valid link property");
  }

  public static void addOneToMany(Tree tree, IEntityType parentType, String propertyName, IEntityType childType) {
    tree.addChild(parentType, childType, new PropertyAttribute(propertyName, Cardinality.ONE_TO_MANY));
  }

  public static <R extends KeyableBean, T> void addOneToMany(Tree tree, PropertyReference<R, T> arrayProperty) {
    // Nulls flow through this chain instead of failing, so a null reference reaches addOneToMany
    // with a null parent type, name and child type. Only a null tree is rejected here.
    IType rootType = arrayProperty == null ? null : arrayProperty.getRootType();
    IPropertyInfo propertyInfo = arrayProperty == null ? null : arrayProperty.getPropertyInfo();
    String propertyName = propertyInfo == null ? null : propertyInfo.getName();
    IType featureType = propertyInfo == null ? null : propertyInfo.getFeatureType();
    IType componentType = featureType == null ? null : featureType.getComponentType();
    if (tree == null) {
      throw new NullPointerException();
    }
    addOneToMany(tree, asEntityType(rootType), propertyName, asEntityType(componentType));
  }

  public static <R extends KeyableBean, T> void addOneToMany(Tree tree, PropertyReference<R, T> arrayProperty, Class<T> specificSubtype) {
    IType rootType = arrayProperty == null ? null : arrayProperty.getRootType();
    IPropertyInfo propertyInfo = arrayProperty == null ? null : arrayProperty.getPropertyInfo();
    String propertyName = propertyInfo == null ? null : propertyInfo.getName();
    // The subtype is looked up by its class's full name, so the recorded child type is that
    // subtype rather than the array's component type.
    IType subtype = TypeSystem.getByFullName(specificSubtype == null ? null : specificSubtype.getName());
    if (tree == null) {
      throw new NullPointerException();
    }
    addOneToMany(tree, asEntityType(rootType), propertyName, asEntityType(subtype));
  }

  // Coerces a type to IEntityType the way a Gosu "as IEntityType" cast does.
  private static IEntityType asEntityType(IType type) {
    if (type == null || type instanceof IEntityType) {
      return (IEntityType) type;
    }
    return (IEntityType) TypeAsTransformer.coerceValue(type,
        TypeSystem.getByFullName("gw.entity.IEntityType", "_default_"), RuntimeCoercer.instance());
  }

}
