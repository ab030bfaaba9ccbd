package imageui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import f1.e1_2;

// 已选图片列表的 ViewHolder，持有格子布局和图片的引用
public final class ImageGridViewHolder extends e1_2 {
    /**
     * itemLayout and image stay null until ImageGridAdapter.h assigns them.
     */
    public ImageGridViewHolder(View itemView) {
        super(itemView);
    }
    public FrameLayout itemLayout;
    public ImageView image;
}
