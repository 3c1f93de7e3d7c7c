package gw.api.graph;

/**
 * What became of an edge between the source and the compare graph.
 */
public enum EdgeStatus {
  UNCHANGED, ADDED, REMOVED
}
