package piece;

/**
 * Told about the pieces picked in a FreePathView; the view reads the collage screen through it.
 */
public interface PieceListener {
}
