package path;

/**
 * The string and preference helpers of {@link app.utils.PathUtils} and {@link util.PathUtils}
 * under the names their callers here use.
 */
public class PathUtils extends app.utils.PathUtils {

    /** sb with the parts appended, as a string. */
    public static String join(StringBuilder sb, Object... parts) {
        return util.PathUtils.join(sb, parts);
    }

    public static String appendAll(StringBuilder sb, Object... parts) {
        return join(sb, parts);
    }

    public static String appendPair(StringBuilder sb, Object first, Object second) {
        return join(sb, first, second);
    }
}
