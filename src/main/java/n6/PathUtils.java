package n6;

import android.opengl.GLES20;

/**
 * GL helpers of the filter2 filters: texture units are unbound after drawing.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** Binds texture to target on unit, then makes restoreUnit the active unit again. */
    public static void resetTextureUnit(int unit, int target, int texture, int restoreUnit) {
        GLES20.glActiveTexture(unit);
        GLES20.glBindTexture(target, texture);
        GLES20.glActiveTexture(restoreUnit);
    }
}
