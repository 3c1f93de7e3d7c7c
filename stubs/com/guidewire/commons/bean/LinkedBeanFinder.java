package com.guidewire.commons.bean;

import entity.KeyableBean;

import gw.api.util.TypeUtil;
import gw.entity.EntityPropertyInfo;
import gw.entity.IArrayPropertyInfo;
import gw.entity.ILinkPropertyInfo;
import gw.entity.IOneToOnePropertyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host platform's linked-bean query: searches the in-memory bean store for the
 * beans whose foreign key points at a given bean.
 */
public class LinkedBeanFinder {

  private final EntityPropertyInfo _foreignKey;

  private LinkedBeanFinder(EntityPropertyInfo foreignKey) {
    _foreignKey = foreignKey;
  }

  public static LinkedBeanFinder create(IArrayPropertyInfo arrayProperty) {
    return new LinkedBeanFinder(((EntityPropertyInfo.Reverse) arrayProperty).getForeignKey());
  }

  public static LinkedBeanFinder create(IOneToOnePropertyInfo oneToOneProperty) {
    return new LinkedBeanFinder(((EntityPropertyInfo.Reverse) oneToOneProperty).getForeignKey());
  }

  public static LinkedBeanFinder forForeignKey(ILinkPropertyInfo foreignKey) {
    return new LinkedBeanFinder((EntityPropertyInfo) foreignKey);
  }

  /**
   * The stored beans, in the order they were made, whose foreign key points at target; retired
   * ones only when asked.
   */
  public List<KeyableBean> getLinkedBeans(KeyableBean target, boolean includeRetired) {
    List<KeyableBean> linkedBeans = new ArrayList<KeyableBean>();
    for (KeyableBean bean : KeyableBean.getStoredBeans()) {
      if (bean.getFieldValue(_foreignKey.getName()) == target
          && (includeRetired || !bean.isRetired())
          && TypeUtil.isNominallyOrStructurallyAssignable(_foreignKey.getOwnersType(), bean.getIntrinsicType())) {
        linkedBeans.add(bean);
      }
    }
    return linkedBeans;
  }
}
