package sticker;

/**
 * Listener set on a text sticker for its touches.
 */
public interface TextStickerListener {
}
