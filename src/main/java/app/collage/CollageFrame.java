package app.collage;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class CollageFrame implements Serializable {

    @com.google.gson.annotations.SerializedName(value = "id")
    public String frameId;
    /**
     * If the JSON has no "polygon" key, the initializer's empty list stays in place, so toString
     * does not meet a null list.
     */
    @com.google.gson.annotations.SerializedName(value = "polygon")
    public List<String> polygon = new LinkedList<>();

    public CollageFrame() {
    }

    @Override
    public final String toString() {
        String ret = "";
        ret += "JsonFrame[  id: ";
        ret += frameId;
        ret += ", polygon: ";
        ret += polygon.toString();
        ret += " ]";
        return ret;
    }
}
