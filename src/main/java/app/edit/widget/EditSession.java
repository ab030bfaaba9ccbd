package app.edit.widget;

/**
 * Marks a listener that belongs to one editing session of EditImageActivity.
 */
public interface EditSession {
}
