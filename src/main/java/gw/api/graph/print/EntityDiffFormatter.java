package gw.api.graph.print;

import com.google.common.base.Function;

import entity.KeyableBean;

import gw.api.bean.compare.EntityDiff;

/**
 * Labels an entity diff node with its entity type, the entity's display name and whether it was
 * added, removed, changed or unchanged.
 */
public class EntityDiffFormatter implements Function<EntityDiff<KeyableBean>, String> {

  @Override
  public String apply(EntityDiff<KeyableBean> diff) {
    KeyableBean bean = diff.getSourceValue() != null ? diff.getSourceValue() : diff.getCompareValue();
    String status = diff.isAdded() ? "added" : diff.isRemoved() ? "removed" : diff.hasChanges() ? "changed" : "unchanged";
    return diff.getEntityType().getRelativeName() + " " + bean.getDisplayName() + " (" + status + ")";
  }
}
