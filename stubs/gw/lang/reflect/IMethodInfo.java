package gw.lang.reflect;

/**
 * Stand-in for the host platform's method info: a method that can be called through its handler.
 */
public interface IMethodInfo {

  public IMethodCallHandler getCallHandler();

}
