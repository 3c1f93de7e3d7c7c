/*
 * Compares two entities of one type property by property, where either side may be absent to
 * represent an added or removed entity. The factories and the match constructor fix the source,
 * the compare and the entity type. getPropertyDifferences then reads each data property of that
 * type from both beans, skipping the ignore set, and wraps each pair of values in a
 * PropertyDiffImpl. hasChanges is built on those diffs, while isAdded and isRemoved depend only on
 * which side is present.
 */
package gw.api.bean.compare;

import com.google.common.collect.Sets;

import entity.KeyableBean;

import gw.api.reflect.PropertyExtractor;
import gw.entity.IEntityType;
import gw.lang.reflect.IPropertyInfo;
import gw.pl.persistence.core.Bean;

import java.util.Collection;
import java.util.Set;

public class EntityDiffImpl<T extends KeyableBean> extends DiffImpl<T> implements EntityDiff<T> {

  private IEntityType entityType;
  private final Set<IPropertyInfo> _entityPropertiesToIgnore;

  /**
   * The source is null, so every property diff gets a null source value and isAdded returns true.
   */
  public static <K extends KeyableBean> EntityDiff<K> createAddOnly(K compare, Set<IPropertyInfo> entityPropertiesToIgnore) {
    return new EntityDiffImpl<K>(null, compare, compare.getIntrinsicType(), entityPropertiesToIgnore);
  }

  public static <K extends KeyableBean> EntityDiff<K> createRemoveOnly(K source, Set<IPropertyInfo> entityPropertiesToIgnore) {
    return new EntityDiffImpl<K>(source, null, source.getIntrinsicType(), entityPropertiesToIgnore);
  }

  private EntityDiffImpl(T source, T compare, IEntityType entityType, Set<IPropertyInfo> entityPropertiesToIgnore) {
    super(source, compare);
    this.entityType = entityType;
    this._entityPropertiesToIgnore = entityPropertiesToIgnore;
  }

  /**
   * The entity type is taken from the match's source, so this constructor needs a match with a
   * non-null source.
   */
  public EntityDiffImpl(EntityMatch<T> match, Set<IPropertyInfo> entityPropertiesToIgnore) {
    this(match.getSource(), match.getCompare(), match.getSource().getIntrinsicType(), entityPropertiesToIgnore);
  }

  public Set<PropertyDiff> getPropertyDifferences() {
    Set<PropertyDiff> diffs = Sets.newHashSet();

    PropertyExtractor extractor = new PropertyExtractor(getEntityType());
    Collection<IPropertyInfo> properties = extractor.getDataProperties();
    for (IPropertyInfo entityPropertyInfo : properties) {
      if (!_entityPropertiesToIgnore.contains(entityPropertyInfo)) {
        diffs.add(new PropertyDiffImpl<Object>(entityPropertyInfo,
            handleField(entityPropertyInfo, getSourceValue()), handleField(entityPropertyInfo, getCompareValue())));
      }
    }
    return diffs;
  }

  /**
   * Get the EntityType of the bean for which this diff was created
   */
  public IEntityType getEntityType() {
    return entityType;
  }

  /**
   * A missing side yields null for every property, so in an add-only diff a property counts as
   * changed only when its compare value is non-null.
   */
  private Object handleField(IPropertyInfo prop, Bean bean) {
    return (bean == null) ? null : prop.getAccessor().getValue(bean);
  }

  public boolean isAdded() {
    return hasCompare() && !hasSource();
  }

  /**
   * Rebuilds the full property diff set on every call and stops at the first property whose values
   * differ.
   */
  public boolean hasChanges() {
    for (PropertyDiff diff : getPropertyDifferences()) {
      if (diff.hasChanges()) {
        return true;
      }
    }
    return false;
  }

  public boolean isRemoved() {
    return hasSource() && !hasCompare();
  }

  @Override
  public String toString() {
    return String.format("[%s]: %s", entityType.getRelativeName(), super.toString());
  }
}
