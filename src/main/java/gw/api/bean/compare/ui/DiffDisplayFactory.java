/*
 * Chooses and builds the display object for an entity diff from a map of entity types to display
 * classes. Lookup tries the diff's own entity type, then each entity supertype in turn. If none
 * matches, it tries an entry for the KeyableBean type, and then falls back to EntityDiffDisplay.
 * Mapped classes are built reflectively with the diff and the row type as constructor arguments.
 */
package gw.api.bean.compare.ui;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import entity.KeyableBean;

import gw.api.bean.compare.EntityDiff;
import gw.entity.IEntityType;
import gw.lang.reflect.ReflectUtil;

import java.util.Map;

public class DiffDisplayFactory {
    private final ImmutableMap<IEntityType, Class<? extends DiffDisplay>> _diffDisplayTypesByEntityType;

    public DiffDisplayFactory(Map<IEntityType, Class<? extends DiffDisplay>> diffDisplayTypesByEntityType) {
        // The map is copied into an immutable one, so later edits to the caller's map never change
        // lookups. Guava's copyOf rejects null keys or values.
        _diffDisplayTypesByEntityType = ImmutableMap.copyOf(diffDisplayTypesByEntityType);
    }

    public <T extends KeyableBean> DiffDisplay createDiffDisplayForDiff(EntityDiff<T> diff, DiffDisplay.Type diffType) {
        IEntityType entityType = Preconditions.checkNotNull(diff, "diff must not be null").getEntityType();
        Class<? extends DiffDisplay> diffDisplayType = null;
        // The loop stops at the first mapped type, or at a type with no entity supertype. For
        // example, a diff on a subtype whose parent alone is mapped uses the parent's display
        // class.
        while (diffDisplayType == null) {
            diffDisplayType = _diffDisplayTypesByEntityType.get(entityType);
            if (diffDisplayType == null && entityType.getSupertype_Entity() != null) {
                entityType = entityType.getSupertype_Entity();
            } else {
                break;
            }
        }

        if (diffDisplayType != null) {
            return createCustomDiffDisplay(diffDisplayType, diff, diffType);
        } else {
            return createDefaultEntityDiffDisplay(diff, diffType);
        }
    }

    private <T extends KeyableBean> DiffDisplay createDefaultEntityDiffDisplay(EntityDiff<T> diff, DiffDisplay.Type diffType) {
        Class<? extends DiffDisplay> defaultDiffDisplayType = _diffDisplayTypesByEntityType.get(KeyableBean.TYPE.get());
        if (defaultDiffDisplayType != null) {
            return createCustomDiffDisplay(defaultDiffDisplayType, diff, diffType);
        } else {
            return new EntityDiffDisplay<T>(diff, diffType);
        }
    }

    private DiffDisplay createCustomDiffDisplay(Class<? extends DiffDisplay> diffDisplayType, EntityDiff diff, DiffDisplay.Type diffType) {
        try {
            // Any failure to construct the class is rethrown as IllegalStateException, with the
            // original exception as the cause.
            return (DiffDisplay) ReflectUtil.construct(diffDisplayType.getName(), new Object[]{diff, diffType});
        } catch (Exception e) {
            throw new IllegalStateException("Could not access or invoke a single argument constructor for DiffDisplay type " + diffDisplayType + " (is it missing, private or protected?)", e);
        }
    }
}
