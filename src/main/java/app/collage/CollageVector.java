/*
 * Gson model for a named vector in a collage layout. Its "start" and "end" values are kept as
 * plain strings, and CollageLayout keeps these objects in its vectors list.
 */
package app.collage;

import java.io.Serializable;

public class CollageVector implements Serializable {
    @com.google.gson.annotations.SerializedName(value = "id")
    public String vectorId;
    @com.google.gson.annotations.SerializedName(value = "start")
    public String start;
    @com.google.gson.annotations.SerializedName(value = "end")
    public String end;

    public CollageVector() {
    }

    /**
     * A JSON key that is absent leaves its field null, which prints as "null" here.
     */
    @Override
    public final String toString() {
        String ret = "";
        ret += "JsoncllageLayout[ id: ";
        ret += vectorId;
        ret += ", start: ";
        ret += start;
        ret += ", end: ";
        ret += end;
        ret += " ]";
        return ret;
    }
}
