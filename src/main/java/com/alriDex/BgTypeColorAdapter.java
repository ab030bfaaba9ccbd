/*
 * Fills a RecyclerView strip of background choices. The first three rows show fixed drawables, and
 * each later row shows a solid color parsed from the colors array. Every bind attaches a new
 * ColorItemClickListener that carries this adapter and the row position. The row whose index
 * equals selectedPosition shows its selection overlay. Nothing in this class changes
 * selectedPosition, so code that updates it must also call a notify method before the rows redraw.
 */
package com.alriDex;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.x.R;

import bgcallback.ColorItemClickListener;
import listener.BgColorListener;

/**
 * 颜色适配器
 */
public class BgTypeColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BgColorListener listener;
    /**
     * Index of the row that shows the selection overlay; a value outside the row range, such as
     * -1, leaves every row unselected.
     */
    public int selectedPosition;
    /**
     * Hex color strings without a leading '#'. The array length sets the row count, and indexes 0
     * to 2 are never read because those rows use drawables.
     */
    public String[] colors;

    public class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public View selectView;
        public View lineView;

        public ImageHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final int getItemCount() {
        // A null array gives an empty list instead of a crash.
        return colors == null ? 0 : colors.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ImageHolder.
        ImageHolder imageHolder = (ImageHolder) holder;

        // 设置背景色
        if (position == 0) {
            imageHolder.image.setBackgroundResource(R.drawable.ic_bg_type_web);
        } else if (position == 1) {
            imageHolder.image.setBackgroundResource(R.drawable.ic_bg_gallery);
        } else if (position == 2) {
            // 透明
            imageHolder.image.setBackgroundResource(R.drawable.ic_transparent);
        } else {
            // The '#' prefix turns an entry such as "FF0000" into "#FF0000" (red).
            // Color.parseColor throws IllegalArgumentException for any string it cannot parse, and
            // that would fail the bind.
            int backgroundColor = Color.parseColor("#" + colors[position]);
            imageHolder.image.setBackgroundColor(backgroundColor);
        }

        // 点击事件
        imageHolder.image.setOnClickListener(new ColorItemClickListener(this, position));

        // 选中状态
        if (selectedPosition == position) {
            imageHolder.selectView.setVisibility(View.VISIBLE);
            imageHolder.lineView.setVisibility(View.GONE);
        } else {
            imageHolder.selectView.setVisibility(View.GONE);
            // Only position 4 shows lineView, and only while that row is unselected; the selected
            // branch above always hides the line.
            if (position == 4) {
                imageHolder.lineView.setVisibility(View.VISIBLE);
            } else {
                imageHolder.lineView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The child views are
        // looked up once here and reused on every bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_image_item, parent, false);
        ImageHolder imageHolder = new ImageHolder(view);
        imageHolder.image = view.findViewById(R.id.image);
        imageHolder.selectView = view.findViewById(R.id.image_select);
        imageHolder.lineView = view.findViewById(R.id.line_view);
        return imageHolder;
    }
}
