/*
 * Gson model for a single collage layout. JSON "id" fills layoutId, and the "points", "frames",
 * "moveButtons" and "vectors" arrays become lists of CollagePoint, CollageFrame, MoveButton and
 * CollageVector. CollageLayoutContainer holds a list of these objects.
 */
package app.collage;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class CollageLayout implements Serializable {

    @com.google.gson.annotations.SerializedName(value = "id")
    public String layoutId;
    /**
     * When a key is absent, these defaults from Collections.emptyList remain. They are immutable,
     * so adding to them throws UnsupportedOperationException; assign a new list first.
     */
    @com.google.gson.annotations.SerializedName(value = "points")
    public List<CollagePoint> points = Collections.emptyList();
    @com.google.gson.annotations.SerializedName(value = "frames")
    public List<CollageFrame> frames = Collections.emptyList();
    @com.google.gson.annotations.SerializedName(value = "moveButtons")
    public List<MoveButton> moveButtons = Collections.emptyList();
    @com.google.gson.annotations.SerializedName(value = "vectors")
    public List<CollageVector> vectors = Collections.emptyList();

    public CollageLayout() {
    }

    /**
     * The output nests the toString of every element, so a large layout produces one long string.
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
