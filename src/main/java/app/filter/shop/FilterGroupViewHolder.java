package app.filter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.editlibrary.RecyclingTransitionView;

import f1.e1_2;

/**
 * The constructor leaves every view field null; they must be assigned before binding.
 */
public final class FilterGroupViewHolder extends e1_2 {
    public TextView titleView;
    public ImageView iconView;
    public ImageView lockIcon;
    public ImageView primeIcon;
    public RecyclingTransitionView transitionView;

    public FilterGroupViewHolder(View itemView) {
        super(itemView);
    }
}
