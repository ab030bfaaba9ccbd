package curve;

/*
 * Stands in for the photo-filter library's curve point (outside code, not to be had): one knot
 * of a tone curve, input x to output y on a 0-255 scale.
 */
public class CurvePoint {
    public final float x;
    public final float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
