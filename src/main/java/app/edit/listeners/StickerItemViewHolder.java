/*
 * Holds the views of one sticker store item and makes its card a square whose side is a third of
 * the screen width minus 64 dp.
 */
package app.edit.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.camera.x.R;

import recycler.BaseViewHolder;

import app.core.DensityUtils;
import app.core.ScreenUtils;

public final class StickerItemViewHolder extends BaseViewHolder {
    public final CardView rootView;
    public final ImageView itemImage;
    public final TextView itemName;
    public final FrameLayout itemTouch;
    public final ImageView selectIcon;
    public final ImageView primeIcon;

    public StickerItemViewHolder(View view) {
        super(view);
        rootView = view.findViewById(R.id.root_view);
        itemImage = view.findViewById(R.id.item);
        itemName = view.findViewById(R.id.item_name);
        itemTouch = view.findViewById(R.id.item_touch);
        selectIcon = view.findViewById(R.id.item_select);
        primeIcon = view.findViewById(R.id.prime_icon);
        // The root's layout params must be LinearLayout.LayoutParams, or the cast throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        // For example, a 1080 px screen where 64 dp is 192 px gives (1080 - 192) / 3 = 296 px per
        // side; integer division drops any remainder.
        int itemSize = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(64.0f)) / 3;
        layoutParams.height = itemSize;
        layoutParams.width = itemSize;
        rootView.setLayoutParams(layoutParams);
    }
}
