package factory;

/**
 * Makes a new instance of one type.
 */
public interface InstanceFactory {

    Object construct();
}
