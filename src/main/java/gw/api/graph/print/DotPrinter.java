/*
 * Renders a graph's nodes in the graph's own order and then its edges, using ids of the form n0,
 * n1 and so on. Quotes and backslashes in labels are escaped.
 */
package gw.api.graph.print;

import com.google.common.base.Function;

import gw.api.graph.Graph;

import java.util.HashMap;
import java.util.Map;

/**
 * Renders a graph as Graphviz DOT text, each node labelled by a formatter.
 */
public class DotPrinter {

  public <T> String print(Graph<T> graph, String graphName, Function<? super T, String> formatter) {
    String lineSeparator = System.getProperty("line.separator");
    StringBuilder dot = new StringBuilder("digraph " + graphName + " {" + lineSeparator);
    Map<T, String> ids = new HashMap<T, String>();
    for (T node : graph.getNodes()) {
      // ids.size() is read before put, so the nodes get n0, n1, n2 in the order getNodes returns
      // them.
      ids.put(node, "n" + ids.size());
      // Backslashes are escaped first, so the backslash added before a quote is not doubled again;
      // a"b\ becomes a\"b\\.
      String label = formatter.apply(node).replace("\\", "\\\\").replace("\"", "\\\"");
      dot.append("  ").append(ids.get(node)).append(" [label=\"").append(label).append("\"];").append(lineSeparator);
    }
    // This second pass runs after every node has an id, and Graph.addEdge adds both ends as nodes,
    // so ids.get(target) finds an id.
    for (T node : graph.getNodes()) {
      for (T target : graph.getEdges(node)) {
        dot.append("  ").append(ids.get(node)).append(" -> ").append(ids.get(target)).append(";").append(lineSeparator);
      }
    }
    return dot.append("}").append(lineSeparator).toString();
  }
}
