package gw.api.reflect.graph;

/**
 * How many children a parent has through a property.
 */
public enum Cardinality {
  ONE_TO_ONE, ONE_TO_MANY
}
