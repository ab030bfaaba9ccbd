package app.compat;

/**
 * Told of an animator's start, end and cancel by CallbackAnimatorListener mode 7.
 */
public interface AnimatorCallback {
    void onStart();

    void onEnd();

    void onCancel();
}
