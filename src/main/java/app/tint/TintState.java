package app.tint;

import android.content.res.ColorStateList;

/**
 * The tint list of a TintItem and the drawable state its colour is picked for.
 */
public class TintState {
    public ColorStateList tintList;
    public int[] state;
}
