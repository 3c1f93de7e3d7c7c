package gw.api.graph;

import gw.api.reflect.graph.PropertyAttribute;
import gw.entity.IEntityType;
import gw.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * A graph of entity types whose edges lead from a parent type to a child type through a property.
 */
public class Tree extends Graph<IEntityType> {

  private final Map<Pair<IEntityType, IEntityType>, PropertyAttribute> _attributes =
      new HashMap<Pair<IEntityType, IEntityType>, PropertyAttribute>();

  public void addChild(IEntityType parent, IEntityType child, PropertyAttribute attribute) {
    addEdge(parent, child);
    _attributes.put(Pair.make(parent, child), attribute);
  }

  /**
   * The property through which the parent leads to the child, or null when it does not.
   */
  public PropertyAttribute getAttribute(IEntityType parent, IEntityType child) {
    return _attributes.get(Pair.make(parent, child));
  }
}
