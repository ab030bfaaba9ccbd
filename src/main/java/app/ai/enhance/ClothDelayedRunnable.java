/*
 * Deferred task that puts an AIClothImageActivity back into its post-error state.
 * ClothMessageRunnable schedules it two seconds after showing a busy-server toast, and both mode
 * values lead to the same reset call.
 */
package app.ai.enhance;

import com.ss.camera.ai.AIClothImageActivity;

public final class ClothDelayedRunnable implements Runnable {
    public final ClothMessageRunnable owner;
    public final int mode;

    public ClothDelayedRunnable(ClothMessageRunnable outer, int mode) {
        this.mode = mode;
        this.owner = outer;
    }

    @Override
    public void run(){
        switch (mode) {
            case 0: {
                AIClothImageActivity.resetAfterError(this.owner.activity);
                return;
            }
            default: {
                AIClothImageActivity.resetAfterError(this.owner.activity);
                return;
            }
        }
    }

}
