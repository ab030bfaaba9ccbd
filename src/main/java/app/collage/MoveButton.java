package app.collage;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class MoveButton implements Serializable{

    @gb.b_2(value = "id")
    public String buttonId;
    /**
     * direction defaults to UP_DOWN; if set to null, toString throws NullPointerException.
     */
    @gb.b_2(value = "direction")
    public MoveDirection direction = MoveDirection.UP_DOWN;
    /**
     * Both lists start empty and mutable, so entries can be added in place.
     */
    @gb.b_2(value = "displayPoints")
    public List<String> displayPoints = new LinkedList<>();
    @gb.b_2(value = "moveWith")
    public List<String> moveWith = new LinkedList<>();

    public MoveButton() {
    }

    @Override
    public final String toString() {
        String ret = "";
        ret += "JsonMoveButton[  id: ";
        ret += buttonId;
        ret += ", direction: ";
        ret += direction.toString();
        ret += ", displayPoints: ";
        ret += displayPoints.toString();
        ret += ", moveWith: ";
        ret += moveWith.toString();
        ret += " ]";
        return ret;
    }
}
