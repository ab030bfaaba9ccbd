/*
 * Feeds a list of circular color swatches in one of three layouts chosen by the constructor, which
 * fixes mode for the adapter's life. getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder each switch on mode, so a new layout needs a case in all four. Colors are hex
 * strings given a '#' prefix and parsed on every bind. selectedIndex is compared with each bound
 * position to decide whether that item shows its selection ring, and selectIndex changes it and
 * redraws the whole list. In mode 1, position 0 is a mosaic item and every color position is
 * offset by one.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import actions.IndexClickListener;
import callbacks.ColorClickListener;
import f1.BaseListAdapter;
import recycler.BaseViewHolder;

public class ColorPanelAdapter extends BaseListAdapter {

    /** 0: border fill swatches, 1: doodle panel with a mosaic item first, 2: plain color list. */
    public final int mode;
    /**
     * Hex color strings without '#'; the mode 1 and mode 2 constructors fill the same 50 entries.
     */
    public String[] colors;
    /**
     * Adapter position of the selected item, or -1 for none. It is a position, not a colors index,
     * so in mode 1 position 1 is colors[0].
     */
    public int selectedIndex;
    /**
     * Held as Object and cast to Context where it is used: the mode 1 mosaic bitmap decode and the
     * mode 2 inflation.
     */
    public Object mContext;
    public Object listener;
    /** The border the colours of mode 0 are applied to. */
    public com.brinelin.imageeditlibrary.editimage.view.BorderView borderView;

    public ColorPanelAdapter() {
        mode = 0;
    }

    public ColorPanelAdapter(Context context, ColorPickerListener colorPickerListener) {
        mode = 1;
        colors = new String[]{
                "ffffff", "000000", "7f7f7f", "cccccc", "a91718", "fceff9", "ffe1f1", "ff58a3", "ff9899", "ff6766",
                "c12534", "fe653c", "fe9900", "fdcd0b", "fdd45f", "fedfa6", "fceec9", "ffff01", "fbffc2", "c2d1b4",
                "aaff03", "c6c569", "9bab52", "24c752", "55cfb6", "689902", "688d6c", "9bc4ca", "b4d1d7", "84d6fe",
                "cde9ff", "e4f0ff", "dcd7eb", "b6bbd8", "adaad9", "85a0cb", "7f97d7", "414dce", "8e71ff", "c969f7",
                "8b2d9d", "3f0068", "473f34", "56361f", "69311a", "3b1e32", "461519", "223931", "18231d", "172a30"
        };
        // Position 1 is the first color, just after the mosaic item, so the first color starts
        // selected.
        selectedIndex = 1;
        mContext = context;
        listener = colorPickerListener;
    }

    public ColorPanelAdapter(Context context) {
        mode = 2;
        colors = new String[]{
                "ffffff", "000000", "7f7f7f", "cccccc", "a91718", "fceff9", "ffe1f1", "ff58a3", "ff9899", "ff6766",
                "c12534", "fe653c", "fe9900", "fdcd0b", "fdd45f", "fedfa6", "fceec9", "ffff01", "fbffc2", "c2d1b4",
                "aaff03", "c6c569", "9bab52", "24c752", "55cfb6", "689902", "688d6c", "9bc4ca", "b4d1d7", "84d6fe",
                "cde9ff", "e4f0ff", "dcd7eb", "b6bbd8", "adaad9", "85a0cb", "7f97d7", "414dce", "8e71ff", "c969f7",
                "8b2d9d", "3f0068", "473f34", "56361f", "69311a", "3b1e32", "461519", "223931", "18231d", "172a30"
        };
        // -1 means that no item starts selected.
        selectedIndex = -1;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0:
                return colors.length;
            case 1:
                // the extra item is the mosaic entry at position 0
                return colors.length + 1;
            default:
                return colors.length;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 1:
                // Mode 1 has two view types: 0 for the mosaic entry at position 0, and 1 for every
                // color swatch.
                return position == 0 ? 0 : 1;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                View itemView = s2.f(parent, R.layout.view_border_bg_fill_item, parent, false);
                ColorSwatchHolder swatchHolder = new ColorSwatchHolder(itemView);
                swatchHolder.colorView = itemView.findViewById(R.id.icon);
                swatchHolder.selectView = itemView.findViewById(R.id.icon_select);
                return swatchHolder;
            }
            case 1: {
                BaseViewHolder holder;
                // Both types use the same item layout; they differ in holder class, and only
                // swatches bind the divider view.
                if (viewType == 0) {
                    View itemView = s2.f(parent, R.layout.item_doodle_color_panel, parent, false);
                    DoodleColorHolder doodleHolder = new DoodleColorHolder(itemView);
                    holder = doodleHolder;
                    doodleHolder.colorView = itemView.findViewById(R.id.color_panel_view);
                    doodleHolder.selectedFrame = itemView.findViewById(R.id.color_selected_frame);
                } else if (viewType == 1) {
                    View itemView = s2.f(parent, R.layout.item_doodle_color_panel, parent, false);
                    ColorPanelHolder panelHolder = new ColorPanelHolder(itemView);
                    holder = panelHolder;
                    panelHolder.colorView = itemView.findViewById(R.id.color_panel_view);
                    panelHolder.selectView = itemView.findViewById(R.id.color_selected_frame);
                    panelHolder.lineView = itemView.findViewById(R.id.line_view);
                } else {
                    // Any other view type yields a null holder.
                    holder = null;
                }
                return holder;
            }
            default: {
                // Mode 2, and any other mode value, inflates with the stored context rather than
                // the parent's.
                View itemView = LayoutInflater.from((Context) mContext).inflate(R.layout.adapter_color_item_layout, parent, false);
                ColorItemHolder wheelHolder = new ColorItemHolder(itemView);
                FrameLayout colorLayout = itemView.findViewById(R.id.color_layout);
                wheelHolder.colorView = itemView.findViewById(R.id.color_item);
                wheelHolder.selectView = itemView.findViewById(R.id.color_item_select);
                wheelHolder.lineView = itemView.findViewById(R.id.line_view);
                return wheelHolder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        switch (mode) {
            case 0: {
                ColorSwatchHolder swatchHolder = (ColorSwatchHolder) baseViewHolder;
                // parseColor accepts the '#rrggbb' and '#aarrggbb' forms, so each entry must be
                // six or eight hex digits or this call throws.
                swatchHolder.colorView.setColor(Color.parseColor("#" + colors[i]));
                swatchHolder.colorView.setOnClickListener(new IndexClickListener(this, i, 27));
                // Every bind sets or clears the ring explicitly, because recycled holders keep
                // whatever state the previous position left.
                if (selectedIndex == i) {
                    swatchHolder.selectView.setBackgroundResource(R.drawable.stroke_color_circle_select);
                } else {
                    swatchHolder.selectView.setBackgroundResource(0);
                }
                return;
            }
            case 1: {
                // Uses the possibly overridden view type, so CustomColorAdapter, which reports 1
                // everywhere, never reaches the mosaic branch.
                int viewType = getItemViewType(i);
                if (viewType == 0) {
                    DoodleColorHolder doodleHolder = (DoodleColorHolder) baseViewHolder;
                    if (i == selectedIndex) {
                        // The frame is switched only between GONE and VISIBLE; a frame left
                        // INVISIBLE stays that way.
                        if (doodleHolder.selectedFrame.getVisibility() == View.GONE) {
                            doodleHolder.selectedFrame.setVisibility(View.VISIBLE);
                        }
                    } else if (doodleHolder.selectedFrame.getVisibility() == View.VISIBLE) {
                        doodleHolder.selectedFrame.setVisibility(View.GONE);
                    }
                    // The mosaic bitmap is decoded from resources again on every bind of position
                    // 0.
                    doodleHolder.colorView.setBitmap(BitmapFactory.decodeResource(((Context) mContext).getResources(),
                            R.drawable.doodle_mosaics));
                    doodleHolder.colorView.setOnClickListener(new IndexClickListener(this, i, 28));
                } else if (viewType == 1) {
                    ColorPanelHolder panelHolder = (ColorPanelHolder) baseViewHolder;
                    int color;
                    // with the mosaic item in front, color positions are shifted by one
                    if (getItemCount() == colors.length) {
                        color = Color.parseColor("#" + colors[i]);
                    } else {
                        // Here the count is colors.length + 1, so position 1 reads colors[0] and
                        // the last position, 50, reads colors[49]. CustomColorAdapter reports
                        // colors.length and takes the branch above, so its position 1 reads
                        // colors[1].
                        color = Color.parseColor("#" + colors[i - 1]);
                    }
                    if (i == selectedIndex) {
                        if (panelHolder.selectView.getVisibility() == View.GONE) {
                            panelHolder.selectView.setVisibility(View.VISIBLE);
                        }
                        // The selected swatch hides its divider.
                        panelHolder.lineView.setVisibility(View.GONE);
                    } else {
                        if (panelHolder.selectView.getVisibility() == View.VISIBLE) {
                            panelHolder.selectView.setVisibility(View.GONE);
                        }
                        // Only an unselected item at position 1 shows the divider. With the
                        // default selectedIndex of 1 that item is selected, so no divider shows
                        // until the selection moves.
                        if (i == 1) {
                            panelHolder.lineView.setVisibility(View.VISIBLE);
                        } else {
                            panelHolder.lineView.setVisibility(View.GONE);
                        }
                    }
                    panelHolder.colorView.setColor(color);
                    // The click listener receives both the position and the parsed color int.
                    panelHolder.colorView.setOnClickListener(new ColorClickListener(this, i, color, 1));
                }
                return;
            }
            default: {
                ColorItemHolder colorItemHolder = (ColorItemHolder) baseViewHolder;
                colorItemHolder.colorView.setColor(Color.parseColor("#" + colors[i]));
                colorItemHolder.colorView.setOnClickListener(new ColorItemClickListener(this, i, 0));
                // For the selected item, show the ring, hide the divider, and return before the
                // unselected branch below can reset them.
                if (selectedIndex == i) {
                    colorItemHolder.selectView.setBackgroundResource(R.drawable.stroke_color_circle_select);
                    colorItemHolder.lineView.setVisibility(View.GONE);
                    return;
                }
                colorItemHolder.selectView.setBackgroundResource(0);
                // As in mode 1, only an unselected position 1 shows the divider.
                if (i == 1) {
                    colorItemHolder.lineView.setVisibility(View.VISIBLE);
                } else {
                    colorItemHolder.lineView.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    /**
     * Accepts -1 (no selection) through colors.length, which covers mode 1 positions 0 to 50.
     * Out-of-range values and the already selected index are ignored. notifyDataSetChanged rebinds
     * every item, so the old item loses its ring and the new one gains it.
     */
    public void selectIndex(int i) {
        if (i >= -1 && i <= colors.length) {
            if (selectedIndex != i) {
                selectedIndex = i;
                notifyDataSetChanged();
            }
        }
    }
}
