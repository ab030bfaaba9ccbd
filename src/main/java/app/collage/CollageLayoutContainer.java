/*
 * Top-level Gson model whose "layoutList" array becomes a list of CollageLayout objects.
 */
package app.collage;

import java.io.Serializable;
import java.util.List;

public class CollageLayoutContainer implements Serializable{

    /**
     * This field has no default. If "layoutList" is missing, it stays null and toString throws
     * NullPointerException.
     */
    @com.google.gson.annotations.SerializedName(value = "layoutList")
    public List<CollageLayout> layoutList;

    public CollageLayoutContainer() {
    }

    @Override
    public final String toString() {
        String ret = "";
        ret += "JsonCllageLayoutContainer[  layoutList: ";
        ret += layoutList.toString();
        ret += " ])";
        return ret;
    }
}
