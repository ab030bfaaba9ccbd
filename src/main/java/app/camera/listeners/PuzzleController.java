package app.camera.listeners;

import com.telvivo.photolib.collage.PuzzleActivity;

/**
 * Links a shape list of the collage screen to its PuzzleActivity.
 */
public final class PuzzleController {
    public final PuzzleActivity activity;

    public PuzzleController(PuzzleActivity activity) {
        this.activity = activity;
    }
}
