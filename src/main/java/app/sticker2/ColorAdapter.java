/*
 * Shows round swatches in a RecyclerView for three lists chosen by kind: kind 0 parses hex strings
 * from colors, kind 1 takes colour ints from items, and kind 2 takes drawable resource ids from
 * items. Each row is a 36 dp FrameLayout built in code, holding the swatch or tool image with a
 * ring view on top. The ring is shown for the selected row, which is selectedIndex for kind 0 and
 * a true entry in checkedStates for kinds 1 and 2. Clicks go to OptionClickListener 13 for kind 0,
 * and to ClickActionListener 5 or 6 for the other kinds.
 */
package app.sticker2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.action.ClickActionListener;
import app.blur.OptionClickListener;
import app.doodle.ui.ColorViewHolder;
import app.doodle.ui.ToolViewHolder;
import com.example.doodle.CircleColorView;
import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

/**
 * Round colour and tool swatches. Kind 0 is the collage border colour list (colors, hex digits
 * without '#'), kind 1 the doodle colour list and kind 2 the doodle shape list (items, with one
 * checkedStates flag per item).
 */
public final class ColorAdapter extends BaseListAdapter<BaseViewHolder> {
    public final int kind;
    public Context context;
    public Object activity;
    public Object fragment;
    public Object listener;
    public Object colors;
    public Object items;
    public Object checkedStates;
    /**
     * -1 means no border colour row is selected; setSelectedColor resets it to -1 before
     * searching.
     */
    public int selectedIndex = -1;
    public int selectedPosition;
    public int selectedColor;

    public ColorAdapter(int kind) {
        this.kind = kind;
    }

    /** Selects the border colour row that holds color, or none when no row holds it. */
    public void setSelectedColor(int color) {
        selectedColor = color;
        selectedIndex = -1;
        String[] table = (String[]) colors;
        // Every row is compared and the last match wins, so a colour listed twice selects its
        // later row; for example, the table {"FFFFFF","000000"} with color black sets
        // selectedIndex to 1.
        for (int i = 0; table != null && i < table.length; i++) {
            if (Color.parseColor("#" + table[i]) == color) {
                selectedIndex = i;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Kind 0 counts the colour strings and kinds 1 and 2 count items; a null list gives 0
        // rows.
        if (kind == 0) {
            return colors == null ? 0 : ((String[]) colors).length;
        }
        return items == null ? 0 : ((List) items).size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        // Converts 36 dp to pixels, truncated; at density 2.75 this is 99 px.
        int size = (int) (36 * ctx.getResources().getDisplayMetrics().density);
        FrameLayout frame = new FrameLayout(ctx);
        frame.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        if (kind == 2) {
            ToolViewHolder holder = new ToolViewHolder(frame);
            holder.imageView = new ImageView(ctx);
            holder.selectedView = new ImageView(ctx);
            frame.addView(holder.imageView);
            frame.addView(holder.selectedView);
            return holder;
        }
        ColorViewHolder holder = new ColorViewHolder(frame);
        holder.container = frame;
        holder.colorView = new CircleColorView(ctx, null);
        holder.selectedRing = new View(ctx);
        frame.addView(holder.colorView);
        frame.addView(holder.selectedRing);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        boolean selected;
        View ring;
        if (kind == 2) {
            ToolViewHolder tool = (ToolViewHolder) holder;
            tool.imageView.setImageResource((Integer) ((List) items).get(position));
            ring = tool.selectedView;
            selected = isChecked(position);
            holder.itemView.setOnClickListener(new ClickActionListener(this, 6, holder));
        } else {
            ColorViewHolder swatch = (ColorViewHolder) holder;
            int color;
            if (kind == 0) {
                color = Color.parseColor("#" + ((String[]) colors)[position]);
                selected = position == selectedIndex;
                holder.itemView.setOnClickListener(new OptionClickListener(this, position, 13));
            } else {
                color = (Integer) ((List) items).get(position);
                selected = isChecked(position);
                holder.itemView.setOnClickListener(new ClickActionListener(this, 5, holder));
            }
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(color);
            dot.setStroke(1, Color.LTGRAY);
            swatch.colorView.setBackground(dot);
            ring = swatch.selectedRing;
        }
        // The ring's background and visibility are set on every bind, because a recycled holder
        // otherwise keeps the previous row's state.
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setStroke(3, Color.rgb(255, 88, 163));
        ring.setBackground(mark);
        ring.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    private boolean isChecked(int position) {
        ArrayList states = (ArrayList) checkedStates;
        // A null or short checkedStates counts as unchecked, so a position past its end reads as
        // not selected instead of throwing.
        return states != null && position < states.size() && Boolean.TRUE.equals(states.get(position));
    }
}
