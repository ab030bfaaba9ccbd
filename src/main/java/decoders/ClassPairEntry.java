package decoders;

/**
 * One registered decoder: the data class it reads and the resource class it gives.
 */
public final class ClassPairEntry {
    public final Class dataClass;
    public final Class resourceClass;

    public ClassPairEntry(Class dataClass, Class resourceClass) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
    }
}
