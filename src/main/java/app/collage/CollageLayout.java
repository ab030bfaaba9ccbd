package app.collage;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Lists default to immutable empty lists; assign a new list, since adding to them throws
 * UnsupportedOperationException.
 */
public class CollageLayout implements Serializable {

    @gb.b_2(value = "id")
    public String layoutId;
    @gb.b_2(value = "points")
    public List<CollagePoint> points = Collections.emptyList();
    @gb.b_2(value = "frames")
    public List<CollageFrame> frames = Collections.emptyList();
    @gb.b_2(value = "moveButtons")
    public List<MoveButton> moveButtons = Collections.emptyList();
    @gb.b_2(value = "vectors")
    public List<CollageVector> vectors = Collections.emptyList();

    public CollageLayout() {
    }

    /**
     * A null list throws NullPointerException here; a null layoutId prints as "null".
     */
    @Override
    public final String toString() {
        String ret = "";
        ret += "JsoncllageLayout[ id: ";
        ret += layoutId;
        ret += ", points: ";
        ret += points.toString();
        ret += ", frames: ";
        ret += frames.toString();
        ret += ", moveButtons: ";
        ret += moveButtons.toString();
        ret += ", vectors: ";
        ret += vectors.toString();
        ret += " ]";
        return ret;
    }
}
