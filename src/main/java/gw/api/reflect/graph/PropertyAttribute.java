package gw.api.reflect.graph;

/**
 * The property, and its cardinality, through which a parent leads to a child.
 */
public class PropertyAttribute {

  private final String _propertyName;
  private final Cardinality _cardinality;

  public PropertyAttribute(String propertyName, Cardinality cardinality) {
    _propertyName = propertyName;
    _cardinality = cardinality;
  }

  public String getPropertyName() {
    return _propertyName;
  }

  public Cardinality getCardinality() {
    return _cardinality;
  }
}
