package inject;

/**
 * Provides an instance on request.
 */
public interface InstanceProvider {
    Object get();
}
