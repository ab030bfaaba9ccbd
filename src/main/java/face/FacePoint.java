package face;

/**
 * One face landmark in picture coordinates, as found by face detection or moved in the face
 * point editor.
 */
public class FacePoint {
    public double x;
    public double y;
}
