/*
 * Backs four kinds of horizontal list chosen by type: a 50-entry palette of background colors, two
 * kinds of sticker category tab, and thumbnails for a prime item dialog. The meaning of context
 * and data depends on the type. For colors, data is the broadcast Intent reused by
 * SelectionClickListener. For the tabs, it is a list of image paths whose first two entries are
 * placeholders. For prime items, it is the StickerAdapter2 that supplies the count and image
 * options. selectItem and replaceItems keep the tab lists in step with the fragment that loads the
 * stickers.
 */
package solleto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.action.ColorPalette;
import app.blur.OptionClickListener;
import app.camera.adapter.EmptyViewHolder;
import app.camera.adapter.StickerAdapter2;
import app.colorpicker.FrameImageHolder;
import app.core.DensityUtils;
import app.sticker2.StickerViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;

public final class StickerAdapter extends BaseListAdapter {
    /**
     * A Context for types 0 and 3, and a sticker fragment for the tab types, as selectItem casts
     * it.
     */
    public Object context;
    /**
     * For the tab types this must already be an ArrayList, because replaceItems clears and refills
     * it in place.
     */
    public Object data;
    // 0: background colors, 1 and 2: sticker categories, 3: prime items
    public final int type;
    /**
     * The selected position for types 0 to 2. For type 3 it picks which set of remote thumbnails
     * is shown.
     */
    public int selectedIndex;

    public StickerAdapter(int type) {
        super();
        this.type = type;
    }

    /**
     * Prime item form: the count and the Glide options come from the given adapter.
     */
    public StickerAdapter(StickerAdapter2 adapter, Context context, int selectedIndex) {
        super();
        type = 3;
        data = adapter;
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final int getItemCount() {
        switch (type) {
            case 0:
                return 50;
            case 1:
                return ((ArrayList) data).size();
            case 2:
                return ((ArrayList) data).size();
        }
        return ((StickerAdapter2) data).stickerCount;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        switch (type) {
            case 0: {
                ColorViewHolder holder = (ColorViewHolder) viewHolder;
                if (position == selectedIndex) {
                    if (holder.checkView.getVisibility() == View.INVISIBLE) {
                        holder.checkView.setVisibility(View.VISIBLE);
                    }
                } else if (holder.checkView.getVisibility() == View.VISIBLE) {
                    holder.checkView.setVisibility(View.INVISIBLE);
                }
                // Only the entry at position 1 shows the divider line.
                if (position == 1) {
                    holder.lineView.setVisibility(View.VISIBLE);
                } else {
                    holder.lineView.setVisibility(View.GONE);
                }
                // Palette entries are stored without the leading '#', so it is added before
                // parsing.
                int color = Color.parseColor("#" + ColorPalette.palette[position]);
                holder.colorView.setBackgroundColor(color);
                // The listener gets both the parsed color and the position, so the broadcast can
                // carry both.
                holder.colorView.setOnClickListener(new SelectionClickListener(this, color, position, 0));
                break;
            }
            case 1: {
                try {
                    StickerViewHolder holder = (StickerViewHolder) viewHolder;
                    ImageView imageView = holder.selectView;
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    // Positions 0 and 1 are the two fixed tabs, drawn from resources at 40dp.
                    // Every other tab is a 25dp icon decoded from the path stored at its position.
                    if (position == 0 || position == 1) {
                        params.width = DensityUtils.dpToPx(40.0F);
                        params.height = DensityUtils.dpToPx(40.0F);
                    } else {
                        params.width = DensityUtils.dpToPx(25.0F);
                        params.height = DensityUtils.dpToPx(25.0F);
                    }
                    imageView.setLayoutParams(params);
                    try {
                        if (position == 0) {
                            imageView.setImageResource(R.drawable.ic_camerax_collection);
                        } else if (position == 1) {
                            imageView.setImageResource(R.drawable.ic_camerax_recommend);
                        } else {
                            // The file is decoded at full size. An exception here skips hiding the
                            // prime icon, and an OutOfMemoryError, caught by the outer block,
                            // skips the rest of the binding.
                            Bitmap bitmap = BitmapFactory.decodeFile((String) ((ArrayList) data).get(position));
                            imageView.setImageBitmap(bitmap);
                        }
                        holder.primeIcon.setVisibility(View.GONE);
                    } catch (Exception ignored) {

                    }
                    if (selectedIndex == position) {
                        holder.itemImage.setBackgroundResource(R.drawable.shape_filter_item_bg_sticker);
                    } else {
                        holder.itemImage.setBackgroundResource(0);
                    }
                    // Click code 15 is passed to the shared option listener along with this
                    // adapter and the position.
                    holder.selectView.setOnClickListener(new OptionClickListener(this, position, 15));
                } catch (Exception | OutOfMemoryError ignored) {

                }
                break;
            }
            case 2: {
                try {
                    // Uses the same layout and rules as type 1, with the FrameImageHolder fields
                    // and click code 29.
                    FrameImageHolder holder = (FrameImageHolder) viewHolder;
                    ImageView imageView = holder.firstImage;
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    if (position == 0 || position == 1) {
                        params.width = DensityUtils.dpToPx(40.0F);
                        params.height = DensityUtils.dpToPx(40.0F);
                    } else {
                        params.width = DensityUtils.dpToPx(25.0F);
                        params.height = DensityUtils.dpToPx(25.0F);
                    }
                    imageView.setLayoutParams(params);
                    try {
                        if (position == 0) {
                            imageView.setImageResource(R.drawable.ic_camerax_collection);
                        } else if (position == 1) {
                            imageView.setImageResource(R.drawable.ic_camerax_recommend);
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeFile((String) ((ArrayList) data).get(position));
                            imageView.setImageBitmap(bitmap);
                        }
                        holder.secondImage.setVisibility(View.GONE);
                    } catch (Exception ignored) {

                    }
                    if (selectedIndex == position) {
                        holder.layout.setBackgroundResource(R.drawable.shape_filter_item_bg_sticker);
                    } else {
                        holder.layout.setBackgroundResource(0);
                    }
                    holder.firstImage.setOnClickListener(new OptionClickListener(this, position, 29));
                } catch (Exception | OutOfMemoryError ignored) {

                }
                break;
            }
            default: {
                View itemView = viewHolder.itemView;
                StickerAdapter2 adapter = (StickerAdapter2) data;
                Context context = (Context) this.context;
                // For this type selectedIndex picks the thumbnail folder. Values 1 and 2 each
                // choose a folder, and any other value leaves the view without a new image.
                int step = selectedIndex;
                try {
                    if (step == 1) {
                        RequestManager requestManager = Glide.with(context);
                        requestManager.setDefaultRequestOptions(adapter.imageCache);
                        // Remote file names start at 1, so position 0 loads 1.png.
                        requestManager.load("https://cdn.example/camera/s20_camera/emoji/plant_thumbnail/" + (position + 1) + ".png")
                                .thumbnail(0.1F)
                                .into((ImageView) itemView);
                    } else if (step == 2) {
                        RequestManager requestManager = Glide.with(context);
                        requestManager.setDefaultRequestOptions(adapter.imageCache);
                        requestManager.load("https://cdn.example/camera/s20_camera/emoji/article_thumbnail/" + (position + 1) + ".png")
                                .thumbnail(0.1F)
                                .into((ImageView) itemView);
                    }
                } catch (Exception ignored) {

                }
                break;
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup vg, int type) {
        switch (this.type) {
            case 0: {
                View view = s2.f(vg, R.layout.item_bg_color, vg, false);
                ColorViewHolder holder = new ColorViewHolder(view);
                holder.colorView = view.findViewById(R.id.color);
                holder.checkView = view.findViewById(R.id.iv_choose);
                holder.lineView = view.findViewById(R.id.line_view);
                return holder;
            }
            case 1: {
                View view = s2.f(vg, R.layout.view_sticker_type_item, vg, false);
                StickerViewHolder holder = new StickerViewHolder(view);
                holder.itemImage = view.findViewById(R.id.sticker_item_layout);
                holder.selectView = view.findViewById(R.id.icon);
                holder.primeIcon = view.findViewById(R.id.prime_icon);
                return holder;
            }
            case 2: {
                View view = s2.f(vg, R.layout.view_sticker_type_item, vg, false);
                FrameImageHolder holder = new FrameImageHolder(view);
                holder.layout = view.findViewById(R.id.sticker_item_layout);
                holder.firstImage = view.findViewById(R.id.icon);
                holder.secondImage = view.findViewById(R.id.prime_icon);
                return holder;
            }
            default: {
                // Inflated without a parent, so the layout attributes on the XML root are not
                // applied.
                View view = View.inflate((Context) context, R.layout.dialog_prime_item, null);
                return new EmptyViewHolder(view);
            }
        }
    }

    /**
     * Selects a tab, redraws the list, then asks the fragment to load that tab's stickers. The two
     * fixed tabs pass an empty folder, and the others pass the parent folder of the stored path,
     * so "/s/cat/icon.png" gives "/s/cat". Exceptions from the load call are dropped after the
     * selection has already moved.
     */
    public void selectItem(int position) {
        switch (type) {
            case 1:
                // For type 1, context holds the collage StickerFragment (app.sticker4). Any other type calling this
                // must hold a StickerFragment.
                app.sticker4.StickerFragment context = (app.sticker4.StickerFragment) this.context;
                try {
                    if (position == 0 || position == 1) {
                        selectedIndex = position;
                        notifyDataSetChanged();
                        context.loadStickerList(position, "");
                    } else {
                        selectedIndex = position;
                        notifyDataSetChanged();
                        context.loadStickerList(position, new File((String) ((ArrayList) data).get(position)).getParent());
                    }
                } catch (Exception ignored) {

                }
                break;
            default:
                // Every type other than 1 expects the app.crop StickerFragment in context and
                // calls its loadTabStickers.
                app.crop.StickerFragment context1 = (app.crop.StickerFragment) this.context;
                try {
                    if (position == 0 || position == 1) {
                        selectedIndex = position;
                        notifyDataSetChanged();
                        context1.loadTabStickers(position, "");
                    } else {
                        selectedIndex = position;
                        notifyDataSetChanged();
                        context1.loadTabStickers(position, new File((String) ((ArrayList) data).get(position)).getParent());
                    }
                } catch (Exception ignored) {

                }
        }
    }

    /**
     * Rebuilds the tab list in place. Two empty strings fill positions 0 and 1 for the fixed tabs,
     * then the given paths follow, so 3 paths give 5 items with the first path at position 2. Both
     * branches do the same work, and the list object is kept, so anything else holding it sees the
     * change.
     */
    public void replaceItems(ArrayList list) {
        switch (type) {
            case 1:
                ArrayList data = (ArrayList) this.data;
                data.clear();
                data.add("");
                data.add("");
                for (int i = 0; i < list.size(); i++) {
                    data.add((String) list.get(i));
                }
                notifyDataSetChanged();
                break;
            default:
                ArrayList data1 = (ArrayList) this.data;
                data1.clear();
                data1.add("");
                data1.add("");
                for (int i = 0; i < list.size(); i++) {
                    data1.add((String) list.get(i));
                }
                notifyDataSetChanged();
        }
    }
}
