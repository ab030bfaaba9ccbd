package source;

/**
 * Which source a client reads from.
 */
public class SourceConfig {
    public final String name;

    public SourceConfig(String name) {
        this.name = name;
    }
}
