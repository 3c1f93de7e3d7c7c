package gw.api.bean.compare;

/**
 * A matcher that is handed the MatcherContext it matches in before it is used.
 */
public interface InitializableMatcher {

  public void init(MatcherContext context);

}
