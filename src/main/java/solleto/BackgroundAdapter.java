/*
 * Feeds a grid of downloaded background images, either gradients or textures, where each item is a
 * file name found in a local folder. getItemCount and every bind list the folder again through
 * listFiles, so the count and names follow what is on disk at that moment. Before the pack is
 * downloaded the list is empty and the grid has no items. Binding shows a check mark on
 * selectedIndex, loads the file through Glide with the shared request options, and attaches a
 * click listener built from this adapter, the position and a code for the type.
 */
package solleto;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.background.BackgroundResources;
import app.blur.OptionClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import java.io.File;

import com.bumptech.glide.request.RequestOptions;

public final class BackgroundAdapter extends BaseListAdapter {
    /**
     * Must be set before the adapter is attached, since both the item count and binding read it.
     */
    public Context context;
    public Intent intent;
    /**
     * Position that shows the check mark. Binding compares each position with it.
     */
    public int selectedIndex;
    /**
     * Default Glide options applied to every image request.
     */
    public RequestOptions source;
    public Object listener;
    // 0: gradients, otherwise textures
    public final int type;

    public BackgroundAdapter(int type) {
        super();
        this.type = type;
    }

    @Override
    public final int getItemCount() {
        return listFiles(context).length;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        switch (type) {
            case 0: {
                GradientViewHolder holder = (GradientViewHolder) viewHolder;
                // Visibility changes only when it differs from the wanted state. For example, a
                // recycled holder at the selected position whose mark is already VISIBLE is left
                // as is.
                if (position == selectedIndex) {
                    if (holder.checkView.getVisibility() == View.INVISIBLE) {
                        holder.checkView.setVisibility(View.VISIBLE);
                    }
                } else if (holder.checkView.getVisibility() == View.VISIBLE) {
                    holder.checkView.setVisibility(View.INVISIBLE);
                }
                // The path is the folder, a separator and the name, so folder "/bg" and name
                // "a.png" give "/bg/a.png".
                String src = BackgroundResources.getBgTypeOnePathAlt(context) + File.separator + listFiles(context)[position];
                try {
                    RequestManager requestManager = Glide.with(context);
                    requestManager.setDefaultRequestOptions(source);
                    // thumbnail(0.1F) first shows a copy a tenth the size while the full image
                    // loads. Any exception here is dropped and the holder keeps its previous
                    // image.
                    requestManager.load(src)
                            .thumbnail(0.1F)
                            .into(holder.gradientView);
                } catch (Exception ignored) {

                }
                holder.gradientView.setOnClickListener(new OptionClickListener(this, position, 6));
                break;
            }
            default: {
                TextureViewHolder holder = (TextureViewHolder) viewHolder;
                if (position == selectedIndex) {
                    if (holder.checkView.getVisibility() == View.INVISIBLE) {
                        holder.checkView.setVisibility(View.VISIBLE);
                    }
                } else if (holder.checkView.getVisibility() == View.VISIBLE) {
                    holder.checkView.setVisibility(View.INVISIBLE);
                }
                // Texture paths go through pathAt, which falls back to the first file when the
                // position is out of range.
                String src = pathAt(context, position);
                try {
                    RequestManager requestManager = Glide.with(context);
                    requestManager.setDefaultRequestOptions(source);
                    requestManager.load(src)
                            .thumbnail(0.1F)
                            .into(holder.imageView);
                } catch (Exception ignored) {

                }
                holder.imageView.setOnClickListener(new OptionClickListener(this, position, 7));
                break;
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup vg, int type) {
        switch (this.type) {
            case 0: {
                View view = s2.f(vg, R.layout.item_bg_gradient, vg, false);
                GradientViewHolder holder = new GradientViewHolder(view);
                holder.gradientView = view.findViewById(R.id.gradient);
                holder.checkView = view.findViewById(R.id.iv_choose);
                return holder;
            }
            default: {
                View view = s2.f(vg, R.layout.item_bg_texture, vg, false);
                TextureViewHolder holder = new TextureViewHolder(view);
                holder.imageView = view.findViewById(R.id.texture);
                holder.checkView = view.findViewById(R.id.iv_choose);
                return holder;
            }
        }
    }

    /**
     * Each call lists the folder again. Names come in whatever order File.list returns, so
     * positions depend on that order.
     */
    public final String[] listFiles(Context context) {
        switch (type) {
            case 0:
                String dir = BackgroundResources.getBgTypeOnePathAlt(context);
                if (BackgroundResources.isBgTypeOneDownloaded(context)) {
                    return new File(dir).list();
                } else {
                    return new String[0];
                }
            default:
                dir = BackgroundResources.getBgTypeFourPath(context);
                if (BackgroundResources.isBgTypeFourDownloaded(context)) {
                    return new File(dir).list();
                } else {
                    return new String[0];
                }
        }
    }

    /**
     * The index is read inside try, so an out-of-range position returns the path of file 0
     * instead. For example, position 5 in a folder of 3 files gives file 0. If the folder is
     * empty, the fallback throws as well.
     */
    public String pathAt(Context context, int pos) {
        try {
            return BackgroundResources.getBgTypeFourPath(context) + File.separator + listFiles(context)[pos];
        } catch (Exception e) {
            return BackgroundResources.getBgTypeFourPath(context) + File.separator + listFiles(context)[0];
        }
    }
}
