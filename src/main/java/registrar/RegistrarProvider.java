package registrar;

/**
 * Names one registrar class found in the manifest; kind tells which provider role it has.
 */
public final class RegistrarProvider {
    public final int kind;
    public final String className;

    public RegistrarProvider(int kind, String className) {
        this.kind = kind;
        this.className = className;
    }
}
