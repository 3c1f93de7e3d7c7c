package gw.entity;

import gw.lang.reflect.IPropertyInfo;

/**
 * Stand-in for the host platform's property kind: a property of an entity type.
 */
public interface IEntityPropertyInfo extends IPropertyInfo {
}
