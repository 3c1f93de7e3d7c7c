package gw.api.bean.compare.ui;

import java.util.List;

/**
 * A diff row that holds child rows, some of which may be hidden.
 */
public interface HierarchicalDiff<T> {

  public void addChild(T child);

  public List<T> getAllChildren();

  public List<T> getVisibleChildren();

}
