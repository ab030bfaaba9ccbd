/*
 * Gson model for a layout's move button. It holds an id, a MoveDirection, and two string lists
 * read from "displayPoints" and "moveWith". CollageLayout keeps these buttons in its moveButtons
 * list.
 */
package app.collage;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class MoveButton implements Serializable{

    @com.google.gson.annotations.SerializedName(value = "id")
    public String buttonId;
    /**
     * If the JSON has no "direction" key, the button stays UP_DOWN. Otherwise Gson matches the
     * value against MoveDirection's SerializedName strings.
     */
    @com.google.gson.annotations.SerializedName(value = "direction")
    public MoveDirection direction = MoveDirection.UP_DOWN;
    @com.google.gson.annotations.SerializedName(value = "displayPoints")
    public List<String> displayPoints = new LinkedList<>();
    @com.google.gson.annotations.SerializedName(value = "moveWith")
    public List<String> moveWith = new LinkedList<>();

    public MoveButton() {
    }

    /**
     * direction.toString() is called directly, so an explicit JSON null for "direction" makes this
     * throw NullPointerException.
     */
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
