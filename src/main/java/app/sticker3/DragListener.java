package app.sticker3;

/**
 * Told when a tag is touched, so that the tag layer makes it the current tag. tries counts the
 * retries while the layer is not ready yet.
 */
public interface DragListener {
    void attachSticker(DraggableTagView sticker, int tries);
}
