/*
 * Null-aware equality helpers that entity matchers can use to build doEntitiesMatch.
 */
package gw.api.bean.compare;

import entity.KeyableBean;

import gw.lang.PublishInGosu;

@PublishInGosu
public abstract class MatcherBase<T extends KeyableBean> implements EntityMatcher<T> {

  protected boolean areBothNullOrEqual(Object o1, Object o2) {
    // True when both are null or equal; if only o1 is null, the else branch calls o2.equals(null).
    return areBothNull(o1, o2) || (o1 != null ? o1.equals(o2) : o2.equals(o1));
  }

  /**
   * @return false if either value is null or the values are not equal
   */
  protected boolean areBothNotNullAndEqual(Object toCompare, Object o2) {
    return areBothNotNull(toCompare, o2) && toCompare.equals(o2);
  }

  protected boolean areBothEqualOrAtLeastOneNull(Object o1, Object o2) {
    // Treats a missing value on either side as a wildcard: (null, 5) matches, but (3, 5) does not.
    return isAtLeastOneNull(o1, o2) || (o1 != null ? o1.equals(o2) : o2.equals(o1));
  }

  protected boolean isAtLeastOneNull(Object toCompare, Object o2) {
    return (toCompare == null || o2 == null);
  }

  protected boolean areBothNull(Object toCompare, Object o2) {
    return toCompare == null && o2 == null;
  }

  protected boolean areBothNotNull(Object toCompare, Object o2) {
    return toCompare != null && o2 != null;
  }
}
