package gw.api.bean.compare.ui;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps children in the order they were added; the visible ones are those the predicate accepts
 * when they are asked for.
 */
public class HierarchicalDiffDelegate<T> implements HierarchicalDiff<T> {

  private final List<T> _children = new ArrayList<T>();
  private final Predicate<T> _visibility;

  public HierarchicalDiffDelegate(Predicate<T> visibility) {
    _visibility = visibility;
  }

  @Override
  public void addChild(T child) {
    _children.add(child);
  }

  @Override
  public List<T> getAllChildren() {
    return Lists.newArrayList(_children);
  }

  @Override
  public List<T> getVisibleChildren() {
    return Lists.newArrayList(Iterables.filter(_children, _visibility));
  }
}
