package gw.api.system;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the host platform's logger categories.
 */
public class PLLoggerCategory {

  public static final Logger APPLICATION = LoggerFactory.getLogger("Application");

}
