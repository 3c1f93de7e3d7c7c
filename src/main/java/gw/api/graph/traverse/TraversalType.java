package gw.api.graph.traverse;

/**
 * The order in which a traversal visits the nodes it reaches.
 */
public enum TraversalType {
  DEPTH_FIRST, BREADTH_FIRST
}
