package app.collage;

import java.io.Serializable;

public class CollagePoint implements Serializable {

    @gb.b_2(value = "id")
    public String pointId;
    /**
     * Float fields are 0 when never assigned; string fields stay null and print as "null" in
     * toString.
     */
    @gb.b_2(value = "x")
    public float posX;
    @gb.b_2(value = "y")
    public float posY;
    @gb.b_2(value = "movable")
    public String movable;
    @gb.b_2(value = "crossVector")
    public String crossVector;
    @gb.b_2(value = "scalar")
    public float scalar;
    @gb.b_2(value = "vector")
    public String vectorName;

    public CollagePoint() {
    }


    /**
     * Never throws on unset fields, since every value is a primitive or concatenated string.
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
