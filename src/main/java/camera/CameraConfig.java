package camera;

/**
 * Sizes and facing of the open camera, as CameraHelper reads them.
 */
public final class CameraConfig {
    public int previewWidth;
    public int previewHeight;
    public int orientation;
    public boolean frontFacing;
    public int pictureHeight;
}
