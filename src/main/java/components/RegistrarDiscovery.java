package components;

/**
 * Finds the component registrars listed in the metadata of one service of the app.
 */
public final class RegistrarDiscovery {
    /** The service whose manifest metadata lists the registrar classes. */
    public Class serviceClass;
}
