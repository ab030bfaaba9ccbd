package app.photo;

import android.view.View;
import android.widget.ImageView;

/**
 * Holds the long-click listener of a zoomable image (GestureDispatcher kind 1 hands it the image
 * on a long press).
 */
public abstract class ListenerHolder {
    public View.OnLongClickListener longClickListener;

    public abstract ImageView getImageView();
}
