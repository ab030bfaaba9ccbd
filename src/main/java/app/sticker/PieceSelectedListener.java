package app.sticker;

/**
 * Told when a piece of a FreePuzzleView is selected; the view reads the collage screen through it.
 */
public interface PieceSelectedListener {
}
