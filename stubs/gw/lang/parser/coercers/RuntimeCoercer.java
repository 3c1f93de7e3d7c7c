package gw.lang.parser.coercers;

/**
 * Stand-in for the host platform's runtime coercer; TypeAsTransformer does the cast itself.
 */
public class RuntimeCoercer {

  private static final RuntimeCoercer INSTANCE = new RuntimeCoercer();

  public static RuntimeCoercer instance() {
    return INSTANCE;
  }
}
