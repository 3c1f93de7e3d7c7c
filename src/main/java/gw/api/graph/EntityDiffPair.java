/*
 * Holds an ordered source and target entity diff as a value object. Equality and hash code both
 * delegate to the wrapped pair, so it can serve as a map key, as MergeGraph uses it to look up
 * edge statuses between two nodes.
 */
package gw.api.graph;

import entity.KeyableBean;

import gw.api.bean.compare.EntityDiff;
import gw.util.Pair;

public class EntityDiffPair {
    Pair<EntityDiff<KeyableBean>, EntityDiff<KeyableBean>> _pair;

    /**
     * The constructor is package-private, so code outside this package creates instances through
     * of.
     */
    EntityDiffPair(EntityDiff<KeyableBean> src, EntityDiff<KeyableBean> target) {
        _pair = new Pair<EntityDiff<KeyableBean>, EntityDiff<KeyableBean>>(src, target);
    }

    public EntityDiff<KeyableBean> getSourceDiff() {
        return _pair.getFirst();
    }

    public EntityDiff<KeyableBean> getTargetDiff() {
        return _pair.getSecond();
    }

    public static EntityDiffPair of(EntityDiff<KeyableBean> src, EntityDiff<KeyableBean> target) {
        return new EntityDiffPair(src, target);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EntityDiffPair diffPair = (EntityDiffPair) o;

        return _pair.equals(diffPair._pair);

    }

    @Override
    public int hashCode() {
        return _pair.hashCode();
    }
}
