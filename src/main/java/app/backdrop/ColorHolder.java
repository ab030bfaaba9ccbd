package app.backdrop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.blur.OptionClickListener;
import app.crop.TextInputCallback;
import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

/**
 * Background colour palette: one round swatch per entry of colors (six hex digits without '#').
 * Kind 0 is the AlriDex list, whose first three empty entries stand for the web background, a
 * replacement photo and the transparent background; kind 1 the editor's background panel. A tap
 * selects the row and hands row and entry to listener.
 */
public final class ColorHolder extends BaseListAdapter<BaseViewHolder> {
    public final int kind;
    public String[] colors;
    public int selectedIndex;
    public TextInputCallback listener;

    public ColorHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return colors == null ? 0 : colors.length;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        View swatch = new View(context);
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new BaseViewHolder(swatch);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        String entry = colors[position];
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(TextUtils.isEmpty(entry) ? Color.LTGRAY : Color.parseColor("#" + entry));
        dot.setStroke(position == selectedIndex ? 4 : 1, position == selectedIndex ? Color.rgb(255, 88, 163) : Color.GRAY);
        holder.itemView.setBackground(dot);
        holder.itemView.setOnClickListener(new OptionClickListener(this, position, 22));
    }
}
