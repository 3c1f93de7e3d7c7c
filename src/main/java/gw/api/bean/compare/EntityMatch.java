package gw.api.bean.compare;

import entity.KeyableBean;

import gw.api.graph.compare.GraphMatch;
import gw.entity.IEntityType;
import gw.lang.PublishInGosu;

/**
 * An interface representing a potential match between a source and a compare entity.
 */
@PublishInGosu
public interface EntityMatch<T extends KeyableBean> extends GraphMatch<T> {

  /**
   * The entity type shared by the matched pair.
   */
  public IEntityType getEntityType();

}
