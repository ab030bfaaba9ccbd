package app.core;

/**
 * Names of the camera settings that are kept per camera, so each camera remembers its own value.
 */
public final class CameraPrefKeys {

    public static String getFlashPreferenceKey(int cameraId) {
        return "flash_value_" + cameraId;
    }

    /** The picture size, stored as "width height". */
    public static String resolutionKey(int cameraId) {
        return "camera_resolution_" + cameraId;
    }

    /** The Camera2 path stores its picture size under the same name, so one reader serves both. */
    public static String camera2ResolutionKey(int cameraId) {
        return resolutionKey(cameraId);
    }

    public static String videoQualityKey(int cameraId) {
        return "video_quality_" + cameraId;
    }
}
