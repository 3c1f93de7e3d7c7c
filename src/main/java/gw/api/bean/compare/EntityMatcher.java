package gw.api.bean.compare;

import entity.KeyableBean;

import gw.lang.PublishInGosu;

import java.util.Comparator;

/**
 * An EntityMatcher is used to determine if two entities are equivalent for comparison
 * purposes.  This is usually done previous to the diff process to determine which beans
 * two compare with one another for diff purposes.  The equivalence determined by an
 * entity matcher should be transitive, meaning that if 2 entities return true when
 * passed into EntityMatcher.doEntitiesMatch()
 *
 * An entity matcher also defines an ordering of sorts for entities it matches.  For a given
 * entity,  the comparison for other entities is determined by how similar they are to a
 * given entity.  Specifically, given a group of entities to be matched with an entity,
 * sorting the entities in order by their 'closeness' to that entity should set those entities
 * that are equivalent (entity-wise) to the base entity.  This doesn't necessarily mean the
 * entity should return true from a match, it just gives a relative measure of 'closeness' to
 * compare two entities.
 */
@PublishInGosu
public interface EntityMatcher<T extends KeyableBean> {

    /**
     * This method should determine if two entities are equivalent, transitively
     */
    public abstract boolean doEntitiesMatch(T entity1, T entity2);

    /**
     * This method should return a comparator with the same properties as the EntityMatcher
     * but specifically instantiated to return the appropriate comparison for the specified
     * entity.
     */
    public abstract Comparator<T> getMatchPrioritizer(T toBeMatched);

}
