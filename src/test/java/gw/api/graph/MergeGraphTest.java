/*
 * Builds a one-edge MergeGraph from two EntityDiffs of Contacts and a map giving that edge's
 * EdgeStatus, then checks status lookup, hasDifferences and printGraph's DOT text. printGraph
 * writes to a java.lang.reflect.Proxy posing as an slf4j Logger. The proxy answers isDebugEnabled
 * with a fixed flag and collects each one-argument debug message into a list the test then
 * compares.
 */
package gw.api.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import entity.Contact;
import entity.KeyableBean;

import gw.api.bean.compare.EntityDiff;
import gw.api.bean.compare.EntityDiffImpl;
import gw.api.bean.compare.EntityMatchImpl;
import gw.lang.reflect.IPropertyInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.slf4j.Logger;

/**
 * Tests that MergeGraph reports edge statuses and differences and prints itself as DOT text.
 */
public class MergeGraphTest {

  /**
   * Pairs a source and a compare Contact with the given names and an empty property set. As the
   * printed labels show, equal names give an unchanged diff, like ("A", "A"), and different names
   * a changed one, like ("B", "C").
   */
  private static EntityDiff<KeyableBean> diff(String sourceName, String compareName) {
    Contact source = new Contact();
    source.setFieldValue("Name", sourceName);
    Contact compare = new Contact();
    compare.setFieldValue("Name", compareName);
    return new EntityDiffImpl<KeyableBean>(new EntityMatchImpl<KeyableBean>(source, compare), Collections.<IPropertyInfo>emptySet());
  }

  /**
   * The status map is keyed by the ordered pair (from, to), and from is also passed as the
   * MergeGraph's first constructor argument.
   */
  private static MergeGraph mergeGraph(EntityDiff<KeyableBean> from, EntityDiff<KeyableBean> to, EdgeStatus status) {
    Graph<EntityDiff<KeyableBean>> graph = new Graph<EntityDiff<KeyableBean>>();
    graph.addEdge(from, to);
    Map<EntityDiffPair, EdgeStatus> statuses = new HashMap<EntityDiffPair, EdgeStatus>();
    statuses.put(EntityDiffPair.of(from, to), status);
    return new MergeGraph(from, graph, statuses);
  }

  private static Logger logger(final boolean debugEnabled, final List<String> messages) {
    return (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[]{Logger.class}, new InvocationHandler() {
      @Override
      public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("isDebugEnabled")) {
          return debugEnabled;
        }
        // Only single-argument debug calls are recorded, so a debug overload with format arguments
        // would not show up in messages.
        if (method.getName().equals("debug") && args.length == 1) {
          messages.add((String) args[0]);
        }
        return null;
      }
    });
  }

  @Test
  public void getEdgeStatusLooksUpTheOrderedPair() {
    EntityDiff<KeyableBean> from = diff("A", "A");
    EntityDiff<KeyableBean> to = diff("B", "B");
    MergeGraph graph = mergeGraph(from, to, EdgeStatus.ADDED);
    assertEquals(EdgeStatus.ADDED, graph.getEdgeStatus(from, to));
    // The reversed pair has no entry, so the lookup gives null and the key's order matters.
    assertNull(graph.getEdgeStatus(to, from));
  }

  @Test
  public void hasDifferencesForChangedNodesAndEdges() {
    EntityDiff<KeyableBean> same = diff("A", "A");
    // A diff made by createAddOnly counts as a difference even over an UNCHANGED edge.
    assertTrue(mergeGraph(same, EntityDiffImpl.<KeyableBean>createAddOnly(new Contact(), Collections.<IPropertyInfo>emptySet()),
        EdgeStatus.UNCHANGED).hasDifferences());
    // Each case changes one thing: a changed node, then a REMOVED edge. Only unchanged nodes
    // joined by an UNCHANGED edge give false.
    assertTrue(mergeGraph(same, diff("B", "C"), EdgeStatus.UNCHANGED).hasDifferences());
    assertTrue(mergeGraph(same, diff("B", "B"), EdgeStatus.REMOVED).hasDifferences());
    assertFalse(mergeGraph(same, diff("B", "B"), EdgeStatus.UNCHANGED).hasDifferences());
  }

  @Test
  public void printGraphWritesDotTextOnlyWhenDebugIsOn() {
    MergeGraph graph = mergeGraph(diff("A", "A"), diff("B", "C"), EdgeStatus.UNCHANGED);
    // The expected text uses the platform line separator, which printGraph puts after every line.
    String nl = System.getProperty("line.separator");
    List<String> messages = new ArrayList<String>();
    graph.printGraph(logger(true, messages));
    // One message: a header, then nodes n0 and n1 labelled with type, display name and status,
    // then the edge between them.
    assertEquals(Collections.singletonList("Merge Graph:" + nl + "digraph MergeGraph {" + nl
        + "  n0 [label=\"Contact A (unchanged)\"];" + nl + "  n1 [label=\"Contact B (changed)\"];" + nl
        + "  n0 -> n1;" + nl + "}" + nl), messages);
    messages.clear();
    graph.printGraph(logger(false, messages));
    // With debug off, printGraph logs nothing.
    assertEquals(Collections.<String>emptyList(), messages);
  }
}
