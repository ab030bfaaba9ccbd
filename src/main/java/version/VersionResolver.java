package version;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads a library's version from the "version" entry of its /&lt;name&gt;.properties resource;
 * "UNKNOWN" when there is none.
 */
public final class VersionResolver {
    public static final VersionResolver INSTANCE = new VersionResolver();

    public String getVersion(String libraryName) {
        try (InputStream in = VersionResolver.class.getResourceAsStream("/" + libraryName + ".properties")) {
            if (in != null) {
                Properties properties = new Properties();
                properties.load(in);
                return properties.getProperty("version", "UNKNOWN");
            }
        } catch (Exception exception) {
        }
        return "UNKNOWN";
    }
}
