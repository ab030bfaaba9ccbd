package imageui;

import androidx.recyclerview.widget.RecyclerView;

import f1.q0_2;

// 滚动监听，各 mode 下都不处理滚动事件
public final class ImageScrollListener extends q0_2 {
    public ImageScrollListener(int mode) {
        super();
        this.mode = mode;
    }

    /**
     * Both callbacks are empty in every mode, so attaching this listener changes nothing on
     * scroll.
     */
    @Override
    public final void a(RecyclerView recyclerView, int i) {
    }

    @Override
    public final void b(RecyclerView recyclerView, int i, int i2) {
    }

    public final int mode;
}
