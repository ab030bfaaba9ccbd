package app.crop;

/**
 * Type of StickerFragment.delegate; the sticker panel keeps the field but nothing sets or reads it.
 */
public final class StickerDelegate {
}
