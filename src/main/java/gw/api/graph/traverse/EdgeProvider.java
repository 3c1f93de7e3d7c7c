package gw.api.graph.traverse;

import java.util.Collection;

/**
 * Tells a traversal where it can go from a node.
 */
public interface EdgeProvider<T> {

  /**
   * The nodes that the node leads to.
   */
  public Collection<T> getEdges(T node);

}
