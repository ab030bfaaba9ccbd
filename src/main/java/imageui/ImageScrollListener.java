/*
 * A RecyclerView.OnScrollListener subclass with empty onScrollStateChanged and onScrolled bodies
 * and one final int field set by the constructor.
 */
package imageui;

import androidx.recyclerview.widget.RecyclerView;

// 滚动监听，各 mode 下都不处理滚动事件
public final class ImageScrollListener extends RecyclerView.OnScrollListener {
    public ImageScrollListener(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
    }

    public final int mode;
}
