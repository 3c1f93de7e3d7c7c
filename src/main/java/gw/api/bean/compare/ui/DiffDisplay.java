package gw.api.bean.compare.ui;

/**
 * A row of a diff view: a label, the old and new values as text, and whether it changed.
 */
public interface DiffDisplay {

  public enum Type {
    CHANGED, UNCHANGED
  }

  public String getLabel();

  public String getOldValue();

  public String getNewValue();

  public Type getType();

}
