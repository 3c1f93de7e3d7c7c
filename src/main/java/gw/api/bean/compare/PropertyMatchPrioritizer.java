package gw.api.bean.compare;

import entity.KeyableBean;

import gw.entity.IQueryablePropertyInfo;
import gw.lang.PublishInGosu;

import java.util.Comparator;

/**
 * Class to manage prioritizing potential entity matches.  A match is prioritized above another match
 * if, on compared properties, it matches a non-null value in the base entity and that other match does not
 * match the corresponding value on the base entity.  If there is a tie in these criteria (there is not exactly
 * one match on a non-null valued property being compared corresponding to the base entity), a match is preferred if
 * it has a null valueyd property where the base entity also has a null valued property.  For example, for the following
 * entities with fields X Y and Z:
 * <ul>
 *   <li>base entity  : X = 2 , Y = null, Z = 1</li>
 *   <li>bean 1 : X = 2, Y = 2, Z = 1</li>
 *   <li>bean 2 : X = 1, Y = null, Z = null</li>
 * </ul>
 * Bean 1 has a higher priority than bean 2 because it matches the non-null value in the base entity for X (while bean 2
 * doesn't) and it matches the non-null value in the base entity for Z (while bean2 doesn't), even though bean 1 doesn't
 * match the value (null) of Y on the base entity (while bean 2 does).  Note that the algorithm for establishing priority
 * will stop evaluating once a single match (non-null value) is made on one entity but not another.
 */
@PublishInGosu
public class PropertyMatchPrioritizer<T extends KeyableBean> implements Comparator<T> {

  private static final int FIRST_HIGHER_PRIORITY = -1;
  private static final int SECOND_HIGHER_PRIORITY = 1;
  private static final int EQUAL_PRIORITY = 0;
  private final T _toBeMatched;
  private final String[] _propNames;

  /**
   * Property names are looked up on each bean's own type, and a name the type lacks reads as null.
   */
  public PropertyMatchPrioritizer(final T toBeMatched, final String[] propNames) {
    _toBeMatched = toBeMatched;
    _propNames = propNames;
  }

  /**
   * Method to return a prioritization between two candidate matches
   *
   * @return -1 means the first entity is a better match
   *          0 means the two matches are equivalent in their match quality
   *          1 means the second entity is a better match
   */
  public int compare(final T potentialMatch1, final T potentialMatch2) {
    //check all properties to establish match
    for (final String propName : _propNames) {
      // First pass: the first property where exactly one candidate equals the base's non-null
      // value decides. For base X=2, candidate1 X=2 and candidate2 X=1, the result is -1 without
      // checking further.
      Object val = getPropValue(_toBeMatched, propName);
      if (val != null) {
        if (val.equals(getPropValue(potentialMatch1, propName)) && !val.equals(getPropValue(potentialMatch2, propName))) {
          return FIRST_HIGHER_PRIORITY;
        } else if (val.equals(getPropValue(potentialMatch2, propName)) && !val.equals(getPropValue(potentialMatch1, propName))) {
          return SECOND_HIGHER_PRIORITY;
        }
      }
    }
    //check all null properties to establish match
    for (final String propName : _propNames) {
      // Runs only if no non-null property decided. It prefers the candidate whose nullness agrees
      // with the base. For base Y=null, candidate1 Y=3 and candidate2 Y=null, the result is 1.
      final boolean valNull = getPropValue(_toBeMatched, propName) == null;
      if (valNull == (getPropValue(potentialMatch1, propName) == null) && valNull != (getPropValue(potentialMatch2, propName) == null)) {
        return FIRST_HIGHER_PRIORITY;
      } else if (valNull == (getPropValue(potentialMatch2, propName) == null) && valNull != (getPropValue(potentialMatch1, propName) == null)) {
        return SECOND_HIGHER_PRIORITY;
      }
    }
    // No property separates the candidates, so they tie when sorted.
    return EQUAL_PRIORITY;
  }

  private Object getPropValue(final T bean, final String propName) {
    IQueryablePropertyInfo prop = bean.getIntrinsicType().getTypeInfo_Entity().getProperty(propName);
    // A missing property reads as null, the same as an unset one.
    return prop == null ? null : prop.getAccessor().getValue(bean);
  }

}
