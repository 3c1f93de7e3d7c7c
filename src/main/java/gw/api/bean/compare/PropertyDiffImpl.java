/*
 * Records the difference in one property's value between a source entity and a compare entity,
 * identified by its property info and holding the data type looked up for it. It never reports
 * added or removed; only hasChanges, using null-safe equality, tells the two values apart.
 */
package gw.api.bean.compare;

import com.google.common.base.Objects;

import entity.KeyableBean;

import gw.datatype.DataTypes;
import gw.datatype.IDataType;
import gw.lang.reflect.IPropertyInfo;

public class PropertyDiffImpl<T> extends DiffImpl<T> implements PropertyDiff<T> {

  private IPropertyInfo propertyInfo;
  private KeyableBean owner;
  private IDataType dataType;

  public PropertyDiffImpl(IPropertyInfo info, T source, T compare) {
    super(source, compare);
    this.propertyInfo = info;

    this.dataType = tryToGetDataType(info);

  }

  /**
   * A NullPointerException from the data type lookup yields null, so getDataType can return null.
   */
  private IDataType tryToGetDataType(IPropertyInfo info) {
    try {
      return DataTypes.get(info);
    }  catch (NullPointerException npe) {
      return null;
    }
  }

  /**
   * Get the property info for the property this diff object represents
   */
  @Override
  public IPropertyInfo getPropertyInfo() {
    return propertyInfo;
  }

  @Override
  public IDataType getDataType() {
    return dataType;
  }


  @Override
  public boolean isAdded() {
    return false;
  }

  @Override
  public boolean hasChanges() {
    return !Objects.equal(getSourceValue(), getCompareValue());
  }

  @Override
  public boolean isRemoved() {
    return false;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;

    PropertyDiffImpl that = (PropertyDiffImpl) o;

    // Equality adds the property info to the superclass comparison, so a set of these diffs keeps
    // separate entries for different properties.
    return propertyInfo != null ? propertyInfo.equals(that.propertyInfo) : that.propertyInfo == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (propertyInfo != null ? propertyInfo.hashCode() : 0);
    return result;
  }
}
