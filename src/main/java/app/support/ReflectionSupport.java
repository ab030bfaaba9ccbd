package app.support;

/**
 * Which reflection features this runtime offers.
 */
public class ReflectionSupport {
}
