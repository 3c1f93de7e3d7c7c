package gw.api.graph;

import com.guidewire.commons.graph.CycleStrategy;

import entity.KeyableBean;

import gw.api.graph.traverse.EdgeProvider;
import gw.api.graph.traverse.EntityEdgeProvider;
import gw.api.graph.traverse.GraphTraverserBase;
import gw.api.graph.traverse.TraversalType;
import gw.entity.IEntityType;

/**
 * <p/>
 * Entity Graph Traverser
 * <p/>
 * This class is used to generate a sub-graph of entities with respect to a given root.
 */
public class EntityGraphTraverser extends GraphTraverserBase<KeyableBean> {

    /**
     * Both filters stay null until set and are handed to EntityEdgeProvider as they are.
     */
    private TraversalFilter<IEntityType> _typeFilter;
    private TraversalFilter<KeyableBean> _instanceFilter;
    /**
     * Retired instances are left out unless withIncludeRetired(true) is called.
     */
    private boolean _includeRetired = false;

    /**
     * Constructor init the traverser with a single root.
     *
     * @param root
     */
    public EntityGraphTraverser(KeyableBean root) {
        // A single-root call resolves to this constructor over the varargs one; both give the base
        // class an array of roots.
        super(new KeyableBean[]{root});
    }

    /**
     * Constructor init the traverser with a list of roots
     *
     * @param roots
     */
    public EntityGraphTraverser(KeyableBean... roots) {
        // The roots array is passed to the base class as given.
        super(roots);
    }

    /**
     * Set the cycle strategy
     *
     * @param cycleStrategy - the strategy used on cycles
     * @return this after setting the cycle strategy
     */
    public EntityGraphTraverser withCycleStrategy(CycleStrategy cycleStrategy) {
        // The with methods return this so settings can be chained before traversal.
        setCycleStrategy(cycleStrategy);
        return this;
    }

    /**
     * Set an include retired flag
     *
     * @param includeRetired - if true, we include retired entity instances in the graph.
     * @return this after setting the include retired property.
     */
    public EntityGraphTraverser withIncludeRetired(boolean includeRetired) {
        _includeRetired = includeRetired;
        return this;
    }

    /**
     * Set traversal type
     *
     * @param traversalType
     * @return this
     */
    public EntityGraphTraverser withTraversalType(TraversalType traversalType) {
        setTraversalType(traversalType);
        return this;
    }

    /**
     * Set the type filter to use while traversing.
     *
     * @param filter - the filter
     * @return this
     */
    public EntityGraphTraverser withTypeFilter(TraversalFilter<IEntityType> filter) {
        _typeFilter = filter;
        return this;
    }

    /**
     * Set the instance filter to use while traversing.
     *
     * @param filter - the filter
     * @return this
     */
    public EntityGraphTraverser withInstanceFilter(TraversalFilter<KeyableBean> filter) {
        _instanceFilter = filter;
        return this;
    }

    /**
     * @return type filter if set, else null.
     */
    protected TraversalFilter<IEntityType> getTypeFilter() {
        return _typeFilter;
    }

    /**
     * @return instance filter if set, else null.
     */
    protected TraversalFilter<KeyableBean> getInstanceFilter() {
        return _instanceFilter;
    }

    /**
     * @return true if include retired is set, else false.
     */
    protected boolean isIncludeRetired() {
        return _includeRetired;
    }


    /**
     * Method to return the edge provider.
     * <p/>
     * return EntityEdgeProvider with proper filters.
     *
     * @return EntityEdgeProvider
     */
    @Override
    protected EdgeProvider<KeyableBean> getEdgeProvider() {
        // A new provider is built on each call, so it reflects the filters and retired flag set at
        // that moment.
        return new EntityEdgeProvider(_typeFilter, _instanceFilter, _includeRetired);
    }
}
