/*
 * Displays an entity diff as a row that can hold child rows. The label, blank value columns and
 * caller-supplied type work as in the base entity display. Children are stored in a
 * HierarchicalDiffDelegate, and each visibility check the delegate makes is routed back to
 * isChildVisible, so subclasses can hide children without replacing the storage.
 */
package gw.api.bean.compare.ui;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

import entity.KeyableBean;

import gw.api.bean.compare.EntityDiff;
import gw.lang.PublishInGosu;

import java.util.List;

import javax.annotation.Nullable;

@PublishInGosu
public class EntityDiffDisplay<T extends KeyableBean> implements DiffDisplay, HierarchicalDiff<DiffDisplay> {
    private final EntityDiff<T> _diff;
    private HierarchicalDiff<DiffDisplay> _hierarchy;
    private DiffDisplay.Type _diffType;

    public EntityDiffDisplay(EntityDiff<T> diff, DiffDisplay.Type diffType) {
        _diffType = diffType;
        _diff = Preconditions.checkNotNull(diff, "diff cannot be null");
        // The anonymous predicate calls through EntityDiffDisplay.this when it is asked, so a
        // subclass override of isChildVisible takes effect even though the delegate is built in
        // this constructor.
        _hierarchy = new HierarchicalDiffDelegate<DiffDisplay>(new Predicate<DiffDisplay>() {
            @Override
            public boolean apply(@Nullable DiffDisplay input) {
                return EntityDiffDisplay.this.isChildVisible(input);
            }
        });
    }

    public EntityDiff<T> getDiff() {
        return _diff;
    }

    @Override
    public String getLabel() {
        String entityName = _diff.getEntityType().getDisplayName();

        T valueToDisplay = _diff.getSourceValue() != null ? _diff.getSourceValue() : _diff.getCompareValue();
        String valueAsString = (valueToDisplay != null) ? getEntityName(valueToDisplay) : "";

        return entityName + ":" + valueAsString;
    }

    protected String getEntityName(T bean) {
        return bean.getDisplayName();
    }

    @Override
    public String getOldValue() {
        return "";
    }

    @Override
    public String getNewValue() {
        return "";
    }

    @Override
    public DiffDisplay.Type getType() {
        return _diffType;
    }

    /**
     * By default every child is accepted. Subclasses narrow this to filter the visible children.
     */
    protected boolean isChildVisible(DiffDisplay child) {
        return true;
    }

    @Override
    public void addChild(DiffDisplay child) {
        _hierarchy.addChild(child);
    }

    @Override
    public List<DiffDisplay> getAllChildren() {
        return _hierarchy.getAllChildren();
    }

    @Override
    public List<DiffDisplay> getVisibleChildren() {
        return _hierarchy.getVisibleChildren();
    }

}
