/*
 * Binds a list of Folder objects to folder rows, each showing the folder name, a count of its
 * media and a preview of its first item. The constructor stores the list and Context and
 * configures the shared preview options. onCreateViewHolder inflates a row and caches its views,
 * and onBindViewHolder picks the media list, sets the count and loads the preview. Row 0 takes its
 * media from ImageSelectorLauncher.selectedImages instead of the folder, shows two extra views and
 * hides the divider. Taps on any row go to an ActionClickListener.
 */
package app.camera.ui;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.landetix.ImageListCallback;
import app.mediaholder.ImageSelectorLauncher;
import app.mediaitem.Folder;
import app.mediaitem.MediaItem;
import app.picker.adapter.ActionClickListener;

import com.base.common.utils.SaveBitmapUtils;
import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;
import com.camera.x.R;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import cache.CacheMode;

import java.util.ArrayList;

import imageload.ImageRequestOptions;

public final class FolderAdapter extends BaseListAdapter {

    /**
     * Read by position and cast to Folder; a null list makes getItemCount report zero rows.
     */
    public final ArrayList folders;

    /**
     * One options object shared by every preview load, so a change to it affects all rows.
     */
    public final ImageRequestOptions requestOptions = new ImageRequestOptions();

    public final LayoutInflater inflater;

    public final Context context;

    public ImageListCallback itemListener;

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.single_adapter_folder, viewGroup, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        // Views are looked up once here and kept on the holder, so binding does no findViewById
        // calls.
        holder.iconView = view.findViewById(R.id.iv_image);
        holder.titleView = view.findViewById(R.id.tv_folder_name);
        holder.subtitleView = view.findViewById(R.id.tv_folder_size);
        holder.badgeView = view.findViewById(R.id.album_text);
        holder.thumbnailView = view.findViewById(R.id.favorite_tag);
        holder.contentView = view.findViewById(R.id.divider);
        return holder;
    }

    @Override
    public final int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        final ItemViewHolder holder = (ItemViewHolder) baseViewHolder;
        ArrayList images = null;
        Folder folder = ((Folder) folders.get(position));

        // Position 0 is a summary row that lists ImageSelectorLauncher.selectedImages; every other
        // row lists the folder's own images. Both branches set all three visibilities because
        // holders are reused, so a recycled row does not keep another position's badge.
        if (position == 0) {
            images = ImageSelectorLauncher.selectedImages;
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.thumbnailView.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.GONE);
        } else {
            images = folder.getImages();
            holder.badgeView.setVisibility(View.GONE);
            holder.thumbnailView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(folder.getName());
        Context context = this.context;
        final TextView subtitle = holder.subtitleView;
        final ImageView icon = holder.iconView;

        // A null or empty list goes to the else branch, which shows "0" and clears the icon.
        if (images != null && !images.isEmpty()) {
            // Both size branches write the count followed by a space, so 12 items gives "12 ", and
            // then use images.get(0) as the preview.
            if (images.size() == 1) {

                if (folder.getName().equals(context.getResources().getString(R.string.all_videos))) { //set videos folder record size
                    subtitle.setText(images.size() + " ");
                } else { //set images folder record size
                    subtitle.setText(images.size() + " ");
                }

                // Any exception while loading the preview is caught and ignored, and the icon
                // keeps whatever it showed before.
                try {
                    // From Android Q the first item's path becomes a content URI through
                    // SaveBitmapUtils, as an image or a video depending on isImagePath; older
                    // versions load the raw path string.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (SaveBitmapUtils.isImagePath(((MediaItem) images.get(0)).path)) {
                            l_2 requestManager = b_2.c(context).b(context);
                            requestManager.u(requestOptions);
                            requestManager.load(SaveBitmapUtils.getImageContentUri(context, ((MediaItem) images.get(0)).path)).into(icon);
                        } else {
                            l_2 requestManager = b_2.c(context).b(context);
                            requestManager.u(requestOptions);
                            requestManager.load(SaveBitmapUtils.getVideoContentUri(context, ((MediaItem) images.get(0)).path)).into(icon);
                        }
                    } else {
                        l_2 requestManager = b_2.c(context).b(context);
                        requestManager.u(requestOptions);
                        requestManager.load(((MediaItem) images.get(0)).path).into(icon);
                    }
                } catch (Exception unused) {
                }
            } else {
                if (folder.getName().equals(context.getResources().getString(R.string.all_videos))) { //set videos folder record size
                    subtitle.setText(images.size() + " ");
                } else { //set images folder record size
                    subtitle.setText(images.size() + " ");
                }
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (SaveBitmapUtils.isImagePath(((MediaItem) images.get(0)).path)) {
                            l_2 requestManager = b_2.c(context).b(context);
                            requestManager.u(requestOptions);
                            requestManager.load(SaveBitmapUtils.getImageContentUri(context, ((MediaItem) images.get(0)).path)).into(icon);
                        } else {
                            l_2 requestManager = b_2.c(context).b(context);
                            requestManager.u(requestOptions);
                            requestManager.load(SaveBitmapUtils.getVideoContentUri(context, ((MediaItem) images.get(0)).path)).into(icon);
                        }
                    } else {
                        l_2 requestManager = b_2.c(context).b(context);
                        requestManager.u(requestOptions);
                        requestManager.load(((MediaItem) images.get(0)).path).into(icon);
                    }
                } catch (Exception unused2) {
                }
            }
        } else {
            if (folder.getName().equals(context.getResources().getString(R.string.all_videos))) { //set videos folder record size
                subtitle.setText("0");
            } else {
                subtitle.setText("0");
            }
            // Clearing the bitmap keeps a recycled holder from showing another folder's preview.
            holder.iconView.setImageBitmap(null);
        }
        // A new listener is built on each bind so that it captures this row's holder and folder,
        // with mode 4.
        ActionClickListener listener = new ActionClickListener(this, holder, folder, 4);
        holder.itemView.setOnClickListener(listener);
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so the caller's edits change what the
     * adapter shows.
     */
    public FolderAdapter(Context context, ArrayList folders, boolean multi) {
        this.context = context;
        this.folders = folders;
        this.inflater = LayoutInflater.from(context);
        // Every folder preview uses the same settings: frame(1000L), no memory cache,
        // CacheMode.STANDARD on disk, center crop, no animation and a fixed 200x200 size.
        requestOptions.frame(1000L).skipMemoryCache().diskCacheStrategy(CacheMode.STANDARD).centerCrop().dontAnimate().override(200, 200);
    }
}
