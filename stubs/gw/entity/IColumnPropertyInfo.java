package gw.entity;

/**
 * Stand-in for the host platform's property kind: a column.
 */
public interface IColumnPropertyInfo extends IQueryablePropertyInfo {
}
