/*
 * Gives the media grid's GridLayoutManager a span size per position. Positions whose adapter view
 * type is 0 take 3 spans, and every other position takes 1.
 */
package app.landetix;

import androidx.recyclerview.widget.GridLayoutManager;

import com.image.singleselector.ImageProductionActivity;

public final class LandeTixPageAdapter extends GridLayoutManager.SpanSizeLookup {
    public final ImageProductionActivity activity;

    public LandeTixPageAdapter(ImageProductionActivity landeTixActivity) {
        this.activity = landeTixActivity;
    }

    @Override
    public final int getSpanSize(int i) {
        if (this.activity.mediaAdapter.getItemViewType(i) == 0) {
            return 3;
        }
        return 1;
    }
}
