/*
 * Pairs with equal values, nulls included, are equal and hash alike.
 */
package gw.util;

import com.google.common.base.Objects;

/**
 * Stand-in for the host platform's pair: two values, equal to another pair with equal values.
 */
public class Pair<A, B> {

  private final A _first;
  private final B _second;

  public Pair(A first, B second) {
    _first = first;
    _second = second;
  }

  public static <A, B> Pair<A, B> make(A first, B second) {
    return new Pair<A, B>(first, second);
  }

  public A getFirst() {
    return _first;
  }

  public B getSecond() {
    return _second;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Pair)) {
      return false;
    }
    Pair<?, ?> that = (Pair<?, ?>) o;
    return Objects.equal(_first, that._first) && Objects.equal(_second, that._second);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(_first, _second);
  }
}
