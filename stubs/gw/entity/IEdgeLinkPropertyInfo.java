package gw.entity;

/**
 * Stand-in for the host platform's property kind: an edge link.
 */
public interface IEdgeLinkPropertyInfo extends IQueryablePropertyInfo {
}
