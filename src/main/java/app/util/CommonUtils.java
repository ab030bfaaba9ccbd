package app.util;

/**
 * The string, preference and broadcast helpers of {@link app.utils.PathUtils}, under the name the
 * shop rows use.
 */
public class CommonUtils extends app.utils.PathUtils {
}
