package gw.api.bean.compare;

import entity.KeyableBean;

import gw.entity.IEntityType;
import gw.lang.PublishInGosu;

/**
 * Represents the context in which a matching operation will be performed, mainly in order to deterimine
 * from an entity type the relevant matcher
 */
@PublishInGosu
public interface MatcherContext {

  /**
   * Resolves a matcher for one bean, while findMatcher resolves by entity type.
   */
  public <T extends KeyableBean> EntityMatcher<T> getSpecificMatcher(T bean);

  public EntityMatcher<KeyableBean> findMatcher(IEntityType type);

}
