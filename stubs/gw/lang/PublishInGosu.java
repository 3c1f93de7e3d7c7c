package gw.lang;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the host platform's annotation that publishes a Java class to its scripting layer;
 * here it only marks the class.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PublishInGosu {
}
