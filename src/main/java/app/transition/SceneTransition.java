package app.transition;

/**
 * A transition that CallbackAnimatorListener mode 4 ends when its animator ends.
 */
public interface SceneTransition {
    void end();
}
