/*
 * Collects every bean that one bean links to: non-null foreign-key targets, all array elements and
 * one-to-one children, retired ones included. It then keeps only the beans that pass the retired
 * rule, the type filter and the instance filter, in that order. The order of the result follows
 * the extractor's order of link properties. A bean reached through two properties is listed once
 * for each property.
 */
package gw.api.graph.traverse;

import entity.KeyableBean;

import gw.api.bean.LinkedBeans;
import gw.api.graph.TraversalFilter;
import gw.api.reflect.PropertyExtractor;
import gw.entity.IArrayPropertyInfo;
import gw.entity.IEntityType;
import gw.entity.ILinkPropertyInfo;
import gw.entity.IOneToOnePropertyInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Leads a bean to the beans its foreign keys point at, its array elements and its one-to-one
 * child. Retired beans are left out unless includeRetired, and so are beans that a filter refuses;
 * a null filter lets everything through.
 */
public class EntityEdgeProvider implements EdgeProvider<KeyableBean> {

  private final TraversalFilter<IEntityType> _typeFilter;
  private final TraversalFilter<KeyableBean> _instanceFilter;
  private final boolean _includeRetired;

  public EntityEdgeProvider(TraversalFilter<IEntityType> typeFilter, TraversalFilter<KeyableBean> instanceFilter, boolean includeRetired) {
    _typeFilter = typeFilter;
    _instanceFilter = instanceFilter;
    _includeRetired = includeRetired;
  }

  @Override
  public Collection<KeyableBean> getEdges(KeyableBean bean) {
    // The extractor is built from the bean's own runtime type, so properties of subtypes are found
    // too.
    PropertyExtractor extractor = new PropertyExtractor(bean.getIntrinsicType());
    List<KeyableBean> linked = new ArrayList<KeyableBean>();
    for (ILinkPropertyInfo foreignKey : extractor.getFKLinks()) {
      // Foreign-key values are cast to KeyableBean; null targets are skipped just below.
      KeyableBean target = (KeyableBean) foreignKey.getAccessor().getValue(bean);
      if (target != null) {
        linked.add(target);
      }
    }
    for (IArrayPropertyInfo array : extractor.getArrayLinks()) {
      // Retired elements are gathered here on purpose; the loop below decides whether they stay.
      linked.addAll(LinkedBeans.getArrayWithRetired(bean, array, KeyableBean.class));
    }
    for (IOneToOnePropertyInfo oneToOne : extractor.getOneToOneLinks()) {
      linked.addAll(LinkedBeans.getOneToOneWithRetired(bean, oneToOne, KeyableBean.class));
    }
    List<KeyableBean> edges = new ArrayList<KeyableBean>();
    for (KeyableBean target : linked) {
      // The retired check comes first, so neither filter sees a retired bean unless includeRetired
      // is set.
      if ((_includeRetired || !target.isRetired())
          && (_typeFilter == null || _typeFilter.accept(target.getIntrinsicType()))
          && (_instanceFilter == null || _instanceFilter.accept(target))) {
        edges.add(target);
      }
    }
    return edges;
  }
}
