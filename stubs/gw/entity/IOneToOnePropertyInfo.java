package gw.entity;

/**
 * Stand-in for the host platform's property kind: a one-to-one: the one bean whose foreign key points at the owner.
 */
public interface IOneToOnePropertyInfo extends IQueryablePropertyInfo {
}
