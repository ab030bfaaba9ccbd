package app.ai.enhance;

import com.ss.camera.ai.AIClothImageActivity;

/**
 * Starts the outfit task of the AI outfit screen; the upload and task callbacks reach the
 * screen through it.
 */
public final class ClothTabClickListener {
    public final AIClothImageActivity activity;

    public ClothTabClickListener(AIClothImageActivity activity) {
        this.activity = activity;
    }
}
