package gw.api.graph;

import entity.KeyableBean;

import gw.api.bean.compare.EntityDiff;
import gw.api.graph.print.DotPrinter;
import gw.api.graph.print.EntityDiffFormatter;

import java.util.Map;

import org.slf4j.Logger;

/**
 * This class represents a MergeGraph. It is used to store the EntityDiffs and EdgeStatus as computed from the two entity sub-graphs.
 *
 * The graph is rooted at getRoot.
 */
public class MergeGraph {
  private final EntityDiff<KeyableBean> _root;
  private final Graph<EntityDiff<KeyableBean>> _diffGraph;
  /**
   * Keyed by ordered source and target diffs; the value is that edge's status.
   */
  private final Map<EntityDiffPair, EdgeStatus> _edgeStatusMap;

  /**
   * Constructor used to initialize the object.
   *
   * @param root - the root of the graph.
   * @param diffGraph - the diff graph
   * @param edgeStatusMap - the edge status map
   * */
  public MergeGraph(EntityDiff<KeyableBean> root, Graph<EntityDiff<KeyableBean>> diffGraph, Map<EntityDiffPair, EdgeStatus> edgeStatusMap) {
    // The graph and map are kept as the same references, not copies, so later changes to them show
    // here.
    _root = root;
    _diffGraph = diffGraph;
    _edgeStatusMap = edgeStatusMap;
  }

  /**
   * @return - The Root of our Merge Graph.
   */
  public EntityDiff<KeyableBean> getRoot() {
    return _root;
  }

  /**
   * @return - The Graph itself, of type Graph<EntityDiff<KeyableBean>>.
   */
  public Graph<EntityDiff<KeyableBean>> getDiffGraph() {
    return _diffGraph;
  }

  /**
   * @param source - The source EntityDiff to query
   * @param target - The target EntityDiff to query.
   *
   * @return - The EdgeStatus between two given nodes in the graph.
   */
  public EdgeStatus getEdgeStatus(EntityDiff<KeyableBean> source, EntityDiff<KeyableBean> target) {
    // Map.get returns null for any pair that has no recorded status.
    return _edgeStatusMap.get(EntityDiffPair.of(source, target));
  }

  /**
   * Prints the entire graph to logger as debug
   * @param logger
     */
  public void printGraph(Logger logger) {
    // Building the DOT text is skipped entirely when debug logging is off.
    if (logger.isDebugEnabled()) {
      DotPrinter printer = new DotPrinter();
      logger.debug("Merge Graph:"+ System.getProperty( "line.separator" ) + printer.print(getDiffGraph(), "MergeGraph", new EntityDiffFormatter()));
    }
  }

  /**
   * This method returns true if the diff graph has differences (node additions,
   * node removals, edge additions, edge removals, or property changes).
   *
   * @return - true if the diff graph has differences (node additions,
   * node removals, edge additions, edge removals, or property changes), false otherwise.
   */
  public boolean hasDifferences() {
    // Nodes are checked first, then edges; the method returns at the first difference found.
    for (EntityDiff<KeyableBean> diff : _diffGraph.getNodes()) {
      if (diff.isAdded() || diff.isRemoved() || diff.hasChanges()) {
        return true;
      }
    }

    for (EdgeStatus edgeStatus : _edgeStatusMap.values()) {
      // A null status stored in the map also counts as a difference, since null is not UNCHANGED.
      if (edgeStatus != EdgeStatus.UNCHANGED) {
        return true;
      }
    }

    // An empty graph with no edges reports no differences.
    return false;
  }
}
