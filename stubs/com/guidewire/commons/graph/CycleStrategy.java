package com.guidewire.commons.graph;

/**
 * Stand-in for the host platform's choice of what a graph traversal does on an edge to a node
 * already in the graph: IGNORE records the edge and walks no further, FAIL throws.
 */
public enum CycleStrategy {
  IGNORE, FAIL
}
