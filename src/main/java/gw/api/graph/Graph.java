package gw.api.graph;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A directed graph; nodes and each node's edges keep the order in which they were added.
 */
public class Graph<T> {

  private final Map<T, Set<T>> _edges = new LinkedHashMap<T, Set<T>>();

  public void addNode(T node) {
    if (!_edges.containsKey(node)) {
      _edges.put(node, new LinkedHashSet<T>());
    }
  }

  /**
   * Adds the edge, and either node that is not in the graph yet.
   */
  public void addEdge(T from, T to) {
    addNode(from);
    addNode(to);
    _edges.get(from).add(to);
  }

  public Set<T> getNodes() {
    return Collections.unmodifiableSet(_edges.keySet());
  }

  /**
   * The nodes that the node's edges lead to; empty for a node not in the graph.
   */
  public Set<T> getEdges(T from) {
    Set<T> targets = _edges.get(from);
    return targets == null ? Collections.<T>emptySet() : Collections.unmodifiableSet(targets);
  }
}
