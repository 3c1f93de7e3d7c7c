package gw.entity;

/**
 * Stand-in for the host platform's property kind: a typekey.
 */
public interface ITypekeyPropertyInfo extends IQueryablePropertyInfo {
}
