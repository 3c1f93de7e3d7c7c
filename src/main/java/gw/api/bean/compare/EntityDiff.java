package gw.api.bean.compare;

import entity.KeyableBean;

import gw.entity.IEntityType;

import java.util.Set;

/**
 * A diff of one entity, broken down into per-property differences.
 */
public interface EntityDiff<T extends KeyableBean> extends Diff<T> {

  /**
   * Gets the set of changed properties between two entities
   * @return a set of PropertyDiffs
   */
  public Set<PropertyDiff> getPropertyDifferences();

  /**
   * Get the EntityType of the bean for which this diff was created
   */
  public IEntityType getEntityType();

}
