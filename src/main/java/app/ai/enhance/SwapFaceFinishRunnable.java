package app.ai.enhance;

import com.ss.camera.ai.AISwapFaceActivity;

import uitasks.ActivityTaskWrapper;

public final class SwapFaceFinishRunnable implements Runnable {
    public final int mode;
    public final ActivityTaskWrapper wrapper;

    public SwapFaceFinishRunnable(ActivityTaskWrapper wrapper, int i) {
        this.mode = i;
        this.wrapper = wrapper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both modes put the screen back in its select state. wrapper.target must be an
        // AISwapFaceActivity or the cast fails.
        switch (this.mode) {
            case 0:
                ((AISwapFaceActivity) this.wrapper.target).resetViews();
                return;
            default:
                ((AISwapFaceActivity) this.wrapper.target).resetViews();
                return;
        }
    }
}
