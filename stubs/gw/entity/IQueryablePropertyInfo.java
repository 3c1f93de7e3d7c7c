package gw.entity;

/**
 * Stand-in for the host platform's property kind: an entity property stored in the database.
 */
public interface IQueryablePropertyInfo extends IEntityPropertyInfo {
}
