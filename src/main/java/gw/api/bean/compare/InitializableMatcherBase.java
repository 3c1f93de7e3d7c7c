/*
 * Gives entity matchers access to a MatcherContext set by init, so that a matcher can hand the
 * matching of related entities to the matcher the context finds for their type. init must run
 * before doRelatedEntitiesMatch or getSpecificMatcher, since both read the context.
 */
package gw.api.bean.compare;

import entity.KeyableBean;

import gw.lang.PublishInGosu;
import gw.util.Pair;

import java.util.HashSet;
import java.util.Set;

/**
 * An initializable version of the MatcherBase that has access to the MatcherContext and has functions to
 * perform match tests using the relevant matcher in the context
 */
@PublishInGosu
public abstract class InitializableMatcherBase<T extends KeyableBean> extends MatcherBase<T> implements InitializableMatcher {

  private MatcherContext _context;

  public void init(MatcherContext context) {
    _context = context;
  }

  protected MatcherContext getMatcherContext() {
    return _context;
  }

  /**
   * Per-thread set of the pairs being matched, so matchers running on different threads do not see
   * each other's pairs.
   */
  private static ThreadLocal<Set<Pair<? extends KeyableBean, ? extends KeyableBean>>> _relatedEntitiesMatchesInProgress =
      new ThreadLocal<Set<Pair<? extends KeyableBean, ? extends KeyableBean>>>() {
        @Override
        protected Set<Pair<? extends KeyableBean, ? extends KeyableBean>> initialValue() {
          return new HashSet<Pair<? extends KeyableBean, ? extends KeyableBean>>();
        }
      };

  protected <E extends KeyableBean> boolean doRelatedEntitiesMatch(E o1, E o2) {
    final Pair<E, E> matchPair = Pair.make(o1, o2);
    // A pair already in progress counts as matching, which ends recursion when two entity graphs
    // refer back to each other; the finally block removes the pair afterward.
    if (_relatedEntitiesMatchesInProgress.get().contains(matchPair)) {
      return true;
    }
    _relatedEntitiesMatchesInProgress.get().add(matchPair);
    try {
      return o1.getIntrinsicType().equals(o2.getIntrinsicType()) && _context.findMatcher(o1.getIntrinsicType()).doEntitiesMatch(o1, o2);
    } finally {
      _relatedEntitiesMatchesInProgress.get().remove(matchPair);
    }
  }

  protected <E extends KeyableBean> EntityMatcher<E> getSpecificMatcher(E bean) {
    return _context.getSpecificMatcher(bean);
  }
}
