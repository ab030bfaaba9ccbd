package imageui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import recycler.BaseViewHolder;

// 已选图片列表的 ViewHolder，持有格子布局和图片的引用
public final class ImageGridViewHolder extends BaseViewHolder {
    /**
     * itemLayout and image stay null until ImageGridAdapter.onCreateViewHolder assigns them.
     */
    public ImageGridViewHolder(View itemView) {
        super(itemView);
    }
    public FrameLayout itemLayout;
    public ImageView image;
}
