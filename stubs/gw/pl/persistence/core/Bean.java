package gw.pl.persistence.core;

/**
 * Stand-in for the host platform's persistent bean.
 */
public interface Bean {
}
