package gw.api.graph.compare;

/**
 * A node of a source graph matched with a node of a compare graph.
 */
public interface GraphMatch<T> {

  public T getSource();

  public T getCompare();

}
