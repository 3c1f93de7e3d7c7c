package gw.util.concurrent;

/**
 * Stand-in for the host platform's lazy variable: init() runs on the first get(), without a lock,
 * so two threads may both run it and either result is kept.
 */
public abstract class LocklessLazyVar<T> {

  private volatile T _value;
  private volatile boolean _initialized;

  protected abstract T init();

  public T get() {
    if (!_initialized) {
      _value = init();
      _initialized = true;
    }
    return _value;
  }
}
