/*
 * Starts a new thread that runs DelayedRefreshTask 24 when mode is 0 and 28 otherwise, with this
 * object as its argument. run returns at once without waiting for that thread.
 */
package app.preview;

import filter2.DelayedRefreshTask;

public final class ThreadStarter implements Runnable {
    public final CameraController owner;
    public final String name;
    public final int mode;

    @Override
    public final void run() {
        if (mode == 0) {
            Thread thread = new Thread(new DelayedRefreshTask(24, this));
            thread.start();
        } else {
            Thread thread = new Thread(new DelayedRefreshTask(28, this));
            thread.start();
        }
    }

    public ThreadStarter(CameraController owner, String name, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.name = name;
    }
}
