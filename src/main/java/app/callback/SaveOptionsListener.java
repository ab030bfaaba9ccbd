package app.callback;

/**
 * Told when saving or preparing a picture failed.
 */
public interface SaveOptionsListener {
    void showErrorToast();
}
