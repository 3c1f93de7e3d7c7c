package gw.api.bean.compare;

import entity.KeyableBean;

import gw.entity.IEntityType;
import gw.lang.PublishInGosu;

/**
 * A pair of source and compare entities that were matched with one another.  Two matches are
 * equal if they hold the same entity instances, in either order.
 */
@PublishInGosu
public class EntityMatchImpl<T extends KeyableBean> implements EntityMatch<T> {

  private T _source;
  private T _compare;

  public EntityMatchImpl(T source, T compare) {
    _source = source;
    _compare = compare;
  }

  public T getSource() {
    return _source;
  }

  public T getCompare() {
    return _compare;
  }

  public IEntityType getEntityType() {
    // Falls back to compare when source is null. If both are null this throws
    // NullPointerException.
    return _source != null ? _source.getIntrinsicType() : _compare.getIntrinsicType();
  }

  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (! (obj instanceof EntityMatchImpl)) {
      return false;
    }

    EntityMatchImpl entityPair = (EntityMatchImpl) obj;
    // Compares by identity, not equals, and a swapped pair counts as equal.
    return (_source == entityPair._source && _compare == entityPair._compare) ||
            (_source == entityPair._compare && _compare == entityPair._source);
  }

  public int hashCode() {
    // XOR of identity hashes is symmetric, so swapped pairs hash alike, as equals requires.
    return System.identityHashCode(_source) ^ System.identityHashCode(_compare);
  }
}
