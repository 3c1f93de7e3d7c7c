package gw.lang.reflect;

/**
 * Stand-in for the host platform's method call handler: calls a method on an object.
 */
public interface IMethodCallHandler {

  public Object handleCall(Object ctx, Object... args);

}
