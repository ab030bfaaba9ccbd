/*
 * Routes clicks for two screens through one listener, with the branch chosen by the kind fixed at
 * construction. Kind 0 closes the cut-out screen from a dialog, so owner must be a CutOutActivity
 * and target the Dialog. Any other kind picks an outline style, so owner must be an OutlineHolder
 * and target a CutOutHolder whose value indexes OutlineUtils.outlineModes.
 */
package com.jalrevik;

import android.app.Dialog;
import android.view.View;

import com.camera.x.R;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * onClick casts owner and target according to kind, so a pair that does not match its kind
     * fails with ClassCastException.
     */
    public final Object owner;
    public final Object target;

    public ActionClickListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((Dialog) this.target).dismiss();
                CutOutActivity cutOutActivity = (CutOutActivity) this.owner;
                cutOutActivity.drawView.cancelLoading();
                cutOutActivity.finish();
                cutOutActivity.overridePendingTransition(0, R.anim.activity_out);
                return;
            default:
                OutlineHolder outlineHolder = (OutlineHolder) this.owner;
                BgOutlineActivity bgOutlineActivity = outlineHolder.activity;
                int selected = bgOutlineActivity.selectedOutline;
                int outlineIndex = ((CutOutHolder) this.target).value;
                // Clicking the outline that is already selected changes nothing. For example, with
                // selectedOutline 2, a click on value 3 stores 3, refreshes the holder, saves
                // outlineModes[3] as outlineMode and applies it.
                if (selected != outlineIndex) {
                    bgOutlineActivity.selectedOutline = outlineIndex;
                    outlineHolder.refresh();
                    BgOutlineActivity bgOutlineActivity2 = outlineHolder.activity;
                    BgOutlineActivity.applyOutlineMode(bgOutlineActivity2, bgOutlineActivity2.outlineMode = OutlineUtils.outlineModes[bgOutlineActivity2.selectedOutline]);
                    return;
                }
                return;
        }
    }
}
