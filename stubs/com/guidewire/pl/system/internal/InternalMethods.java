package com.guidewire.pl.system.internal;

import com.guidewire.commons.entity.type2.IEntityPropInfoInternal;

import gw.entity.EntityPropertyInfo;
import gw.entity.IArrayPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.entity.ILinkPropertyInfo;
import gw.entity.IQueryablePropertyInfo;

/**
 * Stand-in for the host platform's access to the internal side of entity properties; in this
 * stand-in that is the property class itself.
 */
public class InternalMethods {

  public static IEntityPropInfoInternal asIEntityPropInfoInternal(IEntityPropertyInfo property) {
    return (EntityPropertyInfo) property;
  }

  public static EntityPropertyInfo asIQueryablePropertyInfoInternal(IQueryablePropertyInfo property) {
    return (EntityPropertyInfo) property;
  }

  public static EntityPropertyInfo asILinkPropInfoInternal(ILinkPropertyInfo property) {
    return (EntityPropertyInfo) property;
  }

  public static EntityPropertyInfo.Array asIArrayPropInfoInternal(IArrayPropertyInfo property) {
    return (EntityPropertyInfo.Array) property;
  }
}
