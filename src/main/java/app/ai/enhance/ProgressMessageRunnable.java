/*
 * Shows the fixed toast "AI magic generating..." through ToastHelper. The mode only picks a switch
 * branch, and every branch shows the same message, so all instances behave alike whatever mode
 * they were built with.
 */
package app.ai.enhance;

import app.core.ToastHelper;

public final class ProgressMessageRunnable implements Runnable {
    public final String message;
    public final int mode;

    public ProgressMessageRunnable(int mode) {
        this.mode = mode;
        this.message = "AI magic generating...";
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                ToastHelper.show(this.message);
                return;
            case 1:
                ToastHelper.show(this.message);
                return;
            case 2:
                ToastHelper.show(this.message);
                return;
            case 3:
                ToastHelper.show(this.message);
                return;
            default:
                ToastHelper.show(this.message);
                return;
        }
    }
}
