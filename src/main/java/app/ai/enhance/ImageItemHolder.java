package app.ai.enhance;

import android.view.View;
import android.widget.ImageView;

import f1.e1_2;

/**
 * Views of one portrait thumbnail; whoever inflates the layout assigns the field.
 */
public final class ImageItemHolder extends e1_2 {
    public ImageView image;

    public ImageItemHolder(View itemView) {
        super(itemView);
    }
}
