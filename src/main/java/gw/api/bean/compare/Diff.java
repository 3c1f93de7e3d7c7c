package gw.api.bean.compare;

/**
 * The difference between a source value and a compare value, either of which may be missing.
 */
public interface Diff<T> {

  public T getSourceValue();

  public T getCompareValue();

  /**
   * True when the value is only on the compare side.
   */
  public boolean isAdded();

  /**
   * True when the value is only on the source side.
   */
  public boolean isRemoved();

  public boolean hasChanges();

}
