package aa;

/**
 * A point with integer coordinates.
 */
public class CurvePoint {

    public int x;
    public int y;

    /**
     * A point at {@code value}, {@code value}.
     */
    public CurvePoint(int value) {
        this.x = value;
        this.y = value;
    }
}
