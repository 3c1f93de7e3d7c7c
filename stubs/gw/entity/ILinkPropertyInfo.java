package gw.entity;

/**
 * Stand-in for the host platform's property kind: a foreign key.
 */
public interface ILinkPropertyInfo extends IQueryablePropertyInfo {
}
