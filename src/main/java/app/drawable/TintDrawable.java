package app.drawable;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import app.tint.TintItem;

/**
 * A drawable tinted from the states of its items (CallbackAnimatorListener mode 5).
 */
public abstract class TintDrawable extends Drawable {
    public final List<TintItem> tintItems = new ArrayList<TintItem>();
}
