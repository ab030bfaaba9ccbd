/*
 * Gson model for one named point of a collage layout. It holds float x/y coordinates and a float
 * scalar, and it keeps "movable", "crossVector" and "vector" as plain strings rather than booleans
 * or object references. CollageLayout keeps these points in its points list.
 */
package app.collage;

import java.io.Serializable;

public class CollagePoint implements Serializable {

    @com.google.gson.annotations.SerializedName(value = "id")
    public String pointId;
    /**
     * Numeric fields whose keys are missing from the JSON stay at 0.0f.
     */
    @com.google.gson.annotations.SerializedName(value = "x")
    public float posX;
    @com.google.gson.annotations.SerializedName(value = "y")
    public float posY;
    /**
     * This is a String, not a boolean, so the value is stored exactly as written in the JSON and
     * is never converted.
     */
    @com.google.gson.annotations.SerializedName(value = "movable")
    public String movable;
    @com.google.gson.annotations.SerializedName(value = "crossVector")
    public String crossVector;
    @com.google.gson.annotations.SerializedName(value = "scalar")
    public float scalar;
    @com.google.gson.annotations.SerializedName(value = "vector")
    public String vectorName;

    public CollagePoint() {
    }


    /**
     * Floats are printed by string concatenation, so x of 0.5 appears as "x:0.5" and a missing
     * scalar appears as "scalar:0.0".
     */
    @Override
    public final String toString() {
        String ret = "";
        ret += "JsonPoint[  id: ";
        ret += pointId;
        ret += " x:";
        ret += posX;
        ret += " y:";
        ret += posY;
        ret += " movable:";
        ret += movable;
        ret += " crossVector:";
        ret += crossVector;
        ret += " scalar:";
        ret += scalar;
        ret += " vector:";
        ret += vectorName;
        ret += " ]";
        return ret;
    }
}
