package gw.lang.reflect;

import java.lang.reflect.Constructor;
import java.util.Arrays;

/**
 * Stand-in for the host platform's reflection helper.
 */
public class ReflectUtil {

  /**
   * Makes an instance of the named class through the public constructor whose parameters take
   * the given arguments.
   */
  public static Object construct(String className, Object... args) {
    try {
      for (Constructor<?> constructor : Class.forName(className).getConstructors()) {
        Class<?>[] parameterTypes = constructor.getParameterTypes();
        boolean accepts = parameterTypes.length == args.length;
        for (int i = 0; accepts && i < args.length; i++) {
          accepts = args[i] == null || parameterTypes[i].isInstance(args[i]);
        }
        if (accepts) {
          return constructor.newInstance(args);
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Could not construct " + className, e);
    }
    throw new IllegalArgumentException("No public constructor of " + className + " takes " + Arrays.toString(args));
  }
}
