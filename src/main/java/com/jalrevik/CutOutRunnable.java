/*
 * Runs one follow-up step of the cut-out and outline screens, chosen by caseIndex, on whichever
 * thread executes it. The default case writes the outline result to a PNG file and then posts a
 * CutOutRunnable with code 2 to the UI thread. That step finishes the activity and recycles the
 * bitmap, so the write completes before the recycle.
 */
package com.jalrevik;

import android.graphics.Bitmap;
import android.view.View;

import com.camera.x.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The payload type depends on caseIndex. It is a CutOutEditActivity for 0, a BgOutlineActivity for
 * 1, and an OutlineHolder for any other value except 2. For 2 it is a CutOutRunnable whose
 * payload is an OutlineHolder. A mismatch throws ClassCastException.
 */
public final class CutOutRunnable implements Runnable {
    public final int caseIndex;
    /**
     * Cast inside run according to caseIndex; it is typed as Object so one class can carry every
     * payload.
     */
    public final Object payload;

    public CutOutRunnable(int caseIndex, Object payload) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    public final void run() {
        switch (this.caseIndex) {
            case 0:
                CutOutEditActivity activity = (CutOutEditActivity) this.payload;
                activity.loadingView.stop();
                activity.loadingView.setVisibility(View.GONE);
                activity.contentView.setVisibility(View.VISIBLE);
                CutOutEditActivity.useBackupBitmap = true;
                // useBackupBitmap is set before the bitmap is loaded, so undoing the only entry in
                // CutOutClickListener falls back to cutoutCopy. The apply click then acts on the
                // newly loaded bitmap.
                activity.drawView.setBitmap(CutOutEditActivity.sourceBitmap, false);
                activity.applyButton.performClick();
                return;
            case 1:
                BgOutlineActivity outlineActivity = (BgOutlineActivity) this.payload;
                BgOutlineActivity.updateOutline(outlineActivity, outlineActivity.outlineMode);
                return;
            case 2:
                CutOutRunnable runnable = (CutOutRunnable) this.payload;
                if (((OutlineHolder) runnable.payload).activity.loadingView != null) {
                    ((OutlineHolder) runnable.payload).activity.loadingView.stop();
                    ((OutlineHolder) runnable.payload).activity.loadingView.setVisibility(View.GONE);
                }
                ((OutlineHolder) runnable.payload).activity.finish();
                ((OutlineHolder) runnable.payload).activity.overridePendingTransition(0, R.anim.activity_out);
                Bitmap bitmap = ((OutlineHolder) runnable.payload).activity.resultBitmap;
                if (bitmap != null) {
                    // Recycling happens only after the file write, which finished before this
                    // runnable was posted.
                    bitmap.recycle();
                    return;
                }
                return;
            default:
                // Saves the outline result in the background, then finishes on the UI thread
                OutlineHolder holder = (OutlineHolder) this.payload;
                try {
                    // getExternalFilesDir can return null. The resulting NullPointerException,
                    // like any IO failure or OutOfMemoryError, is swallowed so the UI step below
                    // still runs. PNG compression ignores the quality value of 100.
                    FileOutputStream fileOutputStream = new FileOutputStream(new File(holder.activity.getExternalFilesDir((String) null).getAbsolutePath() + File.separator + "bgoutline.png"));
                    try {
                        holder.activity.resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                } catch (Exception | OutOfMemoryError ignored) {
                }
                // Passing this rather than the holder is why case 2 reaches the activity through
                // runnable.payload.
                holder.activity.runOnUiThread(new CutOutRunnable(2, this));
                return;
        }
    }
}
