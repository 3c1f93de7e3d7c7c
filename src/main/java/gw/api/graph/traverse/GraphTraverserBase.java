package gw.api.graph.traverse;

import com.guidewire.commons.graph.CycleStrategy;

import gw.api.graph.Graph;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Walks a graph from its roots, depth first (the default) or breadth first, along the edges that
 * getEdgeProvider gives. An edge to a node already in the graph is recorded and the node is not
 * walked again, unless the cycle strategy is FAIL, which throws IllegalStateException.
 */
public abstract class GraphTraverserBase<T> {

  private final T[] _roots;
  private CycleStrategy _cycleStrategy = CycleStrategy.IGNORE;
  private TraversalType _traversalType = TraversalType.DEPTH_FIRST;

  protected GraphTraverserBase(T[] roots) {
    _roots = roots;
  }

  public void setCycleStrategy(CycleStrategy cycleStrategy) {
    _cycleStrategy = cycleStrategy;
  }

  public void setTraversalType(TraversalType traversalType) {
    _traversalType = traversalType;
  }

  protected abstract EdgeProvider<T> getEdgeProvider();

  /**
   * Returns the graph of the nodes reached, in the order they were visited, and the edges followed.
   */
  public Graph<T> traverse() {
    Graph<T> graph = new Graph<T>();
    EdgeProvider<T> edgeProvider = getEdgeProvider();
    Deque<T> pending = new ArrayDeque<T>();
    for (T root : _roots) {
      if (!graph.getNodes().contains(root)) {
        graph.addNode(root);
        pending.add(root);
      }
    }
    while (!pending.isEmpty()) {
      visit(graph, edgeProvider, pending, pending.remove());
    }
    return graph;
  }

  private void visit(Graph<T> graph, EdgeProvider<T> edgeProvider, Deque<T> pending, T node) {
    for (T next : edgeProvider.getEdges(node)) {
      boolean reached = graph.getNodes().contains(next);
      if (reached && _cycleStrategy == CycleStrategy.FAIL) {
        throw new IllegalStateException("Cycle found: " + node + " leads back to " + next);
      }
      graph.addEdge(node, next);
      if (!reached) {
        // Depth first goes into the node at once; breadth first visits it after the nodes before it.
        if (_traversalType == TraversalType.DEPTH_FIRST) {
          visit(graph, edgeProvider, pending, next);
        } else {
          pending.add(next);
        }
      }
    }
  }
}
