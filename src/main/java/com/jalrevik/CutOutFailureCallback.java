/*
 * Handles a failed segmentation task by letting the screen carry on with the unmodified image: it
 * clears the static success flag, uses the static source bitmap as the result and marks
 * segmentation done. The type field picks which screen is updated and how owner is cast to reach
 * it, so type and owner must be chosen together.
 */
package com.jalrevik;

import app.task.FailureListener;

public final class CutOutFailureCallback implements FailureListener {

    public final int type;
    public final Object owner;

    public CutOutFailureCallback(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.type) {
            case 0:
                CutOutActivity.segmentationSucceeded = false;
                // Type 0 expects owner to be the CutOutSegmentationCallback that made the retry;
                // its CutOutTask's target leads to the activity.
                CutOutActivity cutOutActivity = ((CutOutToolListener) ((CutOutSegmentationCallback) this.owner).owner.target).activity;
                cutOutActivity.resultBitmap = CutOutActivity.sourceBitmap;
                cutOutActivity.segmentationDone = true;
                return;
            default:
                CutOutEditActivity.segmentationSucceeded = false;
                CutOutEditActivity cutOutEditActivity = ((CutOutClickListener) ((SegmentationCallback) this.owner).host.target).activity;
                cutOutEditActivity.resultBitmap = CutOutEditActivity.sourceBitmap;
                cutOutEditActivity.segmentationDone = true;
                return;
        }
    }
}
