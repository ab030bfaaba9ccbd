/*
 * Looks up the five child views of one tag list item once, when the holder is built, so binding
 * code reads them from final fields instead of searching the view tree on each bind. findViewById
 * returns null for any id missing from the layout, leaving that field null.
 */
package app.tags;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.camera.x.R;
import com.progress.loading.rotate.RotateLoading;

import recycler.BaseViewHolder;

public final class TagItemHolder extends BaseViewHolder {
    public final ImageView image;
    public final FrameLayout tagLayout;
    public final ImageView downloadIcon;
    public final RotateLoading loadingView;
    public final ImageView primeIcon;

    public TagItemHolder(View view) {
        super(view);
        this.image = view.findViewById(R.id.img);
        this.tagLayout = view.findViewById(R.id.tag_item_layout);
        this.downloadIcon = view.findViewById(R.id.download);
        this.loadingView = view.findViewById(R.id.loading_tag);
        this.primeIcon = (ImageView) view.findViewById(R.id.prime_icon);
    }
}
