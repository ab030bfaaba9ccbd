package app.core;

/**
 * The dp conversions of {@link DensityUtils} under the names its callers use.
 */
public class DensityUtils2 extends DensityUtils {
    public static int dp(float dp) {
        return dpToPx(dp);
    }
}
