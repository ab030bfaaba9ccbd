/*
 * Named container of two side lists, a tag list and a map of tag values; links is the only
 * collection the constructor leaves null. toString joins the map's values with no separator, in
 * HashMap iteration order rather than insertion order, passing each value to s2.v before it is
 * appended.
 */
package app.geometry;

import com.google.android.gms.internal.play_billing.s2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ConstraintSet {
    public final String name;

    public final ArrayList leftSide;
    public final ArrayList rightSide;
    public final HashMap tagValues;
    public ArrayList links;
    public ArrayList tags;

    public ConstraintSet(String name_) {
        this.tagValues = new HashMap();
        this.name = name_;
        this.leftSide = new ArrayList();
        this.rightSide = new ArrayList();
        this.tags = new ArrayList();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator it_ = tagValues.values().iterator();
        while (it_.hasNext()) {
            Object value_ = it_.next();
            s2.v(value_);
            sb.append(value_);
        }
        return sb.toString();
    }
}
