/*
 * Stores both sides of a diff and gives subclasses null checks for them. The equals, hashCode and
 * toString methods all work on the two values alone.
 */
package gw.api.bean.compare;

import com.google.common.base.Objects;

/**
 * Holds the two sides of a diff; two diffs are equal when both of their sides are equal.
 */
public abstract class DiffImpl<T> implements Diff<T> {

  private final T _sourceValue;
  private final T _compareValue;

  protected DiffImpl(T sourceValue, T compareValue) {
    _sourceValue = sourceValue;
    _compareValue = compareValue;
  }

  public T getSourceValue() {
    return _sourceValue;
  }

  public T getCompareValue() {
    return _compareValue;
  }

  /**
   * A null source value counts as a missing source side.
   */
  protected boolean hasSource() {
    return _sourceValue != null;
  }

  protected boolean hasCompare() {
    return _compareValue != null;
  }

  @Override
  public boolean equals(Object o) {
    // Any DiffImpl subclass passes this check, so a subclass with extra state is compared on the
    // two values alone unless it overrides equals.
    if (!(o instanceof DiffImpl)) {
      return false;
    }
    DiffImpl<?> that = (DiffImpl<?>) o;
    // Objects.equal is null-safe, so two diffs with null on the same side can still be equal.
    return Objects.equal(_sourceValue, that._sourceValue) && Objects.equal(_compareValue, that._compareValue);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(_sourceValue, _compareValue);
  }

  @Override
  public String toString() {
    // For example, a source of "A" and a compare of "B" print as "A -> B", and null prints as
    // "null".
    return _sourceValue + " -> " + _compareValue;
  }
}
