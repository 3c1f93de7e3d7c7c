/*
 * Presents an entity-level diff as a display row. The label joins the entity type's display name
 * and a bean's display name with a colon, both value columns are blank, and the row type is
 * whatever the caller passed in. Subclasses can override getEntityName.
 */
package gw.api.bean.compare.ui;

import com.google.common.base.Preconditions;

import entity.KeyableBean;

import gw.api.bean.compare.EntityDiff;

public abstract class BaseEntityDiffDisplay<T extends KeyableBean> implements DiffDisplay
{
  private DiffDisplay.Type _diffType;
  private final EntityDiff<T> _diff;

  public BaseEntityDiffDisplay( EntityDiff<T> diff, DiffDisplay.Type diffType )
  {
    _diffType = diffType;
    _diff = Preconditions.checkNotNull( diff, "diff cannot be null" );
  }

  public EntityDiff<T> getDiff()
  {
    return _diff;
  }

  @Override
  public String getLabel()
  {
    String entityName = _diff.getEntityType().getDisplayName();

    // The compare bean is used only when the source is null. If both are null, the label ends in a
    // bare colon, such as the type name followed by ":".
    T valueToDisplay = _diff.getSourceValue() != null ? _diff.getSourceValue() : _diff.getCompareValue();
    String valueAsString = (valueToDisplay != null) ? getEntityName( valueToDisplay ) : "";

    return entityName + ":" + valueAsString;
  }

  protected String getEntityName( T bean )
  {
    return bean.getDisplayName();
  }


  @Override
  public String getOldValue()
  {
    return "";
  }

  @Override
  public String getNewValue()
  {
    return "";
  }

  @Override
  public DiffDisplay.Type getType()
  {
    return _diffType;
  }

}
