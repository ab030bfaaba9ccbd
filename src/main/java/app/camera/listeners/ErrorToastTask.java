/*
 * A Runnable that PuzzleTask posts with runOnUiThread when a photo load fails; it shows the short
 * error toast against the owning task's activity. step records which load branch failed, 0, 1 or
 * 2, but every step value shows the same toast.
 */
package app.camera.listeners;

import android.widget.Toast;

import app.window.ToastUtils;

import com.camera.x.R;

public final class ErrorToastTask implements Runnable
{
    public final PuzzleTask owner;

    public ErrorToastTask(PuzzleTask owner, int step)
    {
        this.step = step;
        this.owner = owner;
    }

    public final int step;

    @Override
    public final void run()
    {
        switch (step) {
            case 0: {
                ToastUtils.makeTextRes(owner.activity, R.string.error, Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                ToastUtils.makeTextRes(owner.activity, R.string.error, Toast.LENGTH_SHORT).show();
                break;
            }

            default: {
                ToastUtils.makeTextRes(owner.activity, R.string.error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
