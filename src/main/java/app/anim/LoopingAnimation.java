package app.anim;

import android.animation.Animator;

/**
 * An animation that CallbackAnimatorListener mode 8 restarts at the end of each cycle.
 */
public abstract class LoopingAnimation {
    public Animator animator;

    /** Called at the end of each cycle, before the animator starts again. */
    public abstract void onCycleEnd();
}
