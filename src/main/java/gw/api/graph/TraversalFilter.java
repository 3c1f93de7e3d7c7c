package gw.api.graph;

/**
 * Decides whether a graph traversal may go into a type or an instance.
 */
public interface TraversalFilter<T> {

  public boolean accept(T t);

}
