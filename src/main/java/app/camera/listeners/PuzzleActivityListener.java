package app.camera.listeners;

import app.sticker.PieceSelectedListener;

import com.telvivo.photolib.collage.PuzzleActivity;

import piece.PieceListener;

import svgdata.SvgItemChooseListener;

/**
 * Links the collage views and the layout list to the PuzzleActivity that shows them.
 */
public final class PuzzleActivityListener implements PieceSelectedListener, SvgItemChooseListener, PieceListener {
    public final PuzzleActivity activity;

    public PuzzleActivityListener(PuzzleActivity activity) {
        this.activity = activity;
    }
}
