package gw.entity;

/**
 * Stand-in for the host platform's property kind: an array: the beans whose foreign key points at the owner.
 */
public interface IArrayPropertyInfo extends IQueryablePropertyInfo {
}
