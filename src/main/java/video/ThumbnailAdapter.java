/*
 * Feeds a RecyclerView in one of two modes chosen by kind: kind 0 shows video-frame bitmaps from a
 * list of VideoEditInfo, and kind 1 shows cover images of an AISwapFaceListActivity. The kind is
 * fixed by the constructor. For each kind, getItemCount, onCreateViewHolder and onBindViewHolder
 * read data and host with different types. In kind 0 neither field is set by the constructor, so
 * the caller must assign both before the list asks for items.
 */
package video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.camera.x.R;
import com.ss.camera.ai.AISwapFaceListActivity;

import app.ai.enhance.ImageItemHolder;
import app.colorpicker.ClickListener;
import app.core.DensityUtils;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseListAdapter<BaseViewHolder> {
    /**
     * 0 comes from the no-argument constructor and 1 from the activity constructor; every switch
     * sends any non-zero value to the cover branch.
     */
    public final int kind;
    /**
     * In kind 0 this must be an ArrayList of VideoEditInfo; in kind 1 it is the Context used for
     * inflating and for Glide.
     */
    public Object data;
    /**
     * In kind 0 this must be a LayoutInflater; in kind 1 it is the activity that supplies
     * coverUrls.
     */
    public Object host;

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                // Kind 0 always reports eight cells whatever the list length, and onBindViewHolder
                // skips cells past the list's end.
                return 8;
            default:
                return ((AISwapFaceListActivity) this.host).coverUrls.length;
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int i) {
        switch (this.kind) {
            case 0:
                ThumbViewHolder thumbViewHolder = (ThumbViewHolder) holder;
                ArrayList list = (ArrayList) this.data;
                list.size();
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) thumbViewHolder.thumbLayout.getLayoutParams();
                // The 5 dp top margin is written into the holder's current params on every bind,
                // even for cells that get no frame.
                layoutParams.topMargin = DensityUtils.dp2px(5.0f);
                // Positions past the end of the list get no width or bitmap; with 5 frames,
                // positions 5 to 7 stay empty.
                if (list.size() - 1 >= i) {
                    // The item's index field is used directly as the cell width in pixels.
                    layoutParams.width = ((VideoEditInfo) list.get(i)).index;
                    thumbViewHolder.thumbLayout.setLayoutParams(layoutParams);
                    ImageView imageView = thumbViewHolder.thumb;
                    imageView.setLayoutParams((FrameLayout.LayoutParams) imageView.getLayoutParams());
                    imageView.setImageBitmap(((VideoEditInfo) list.get(i)).thumbnail);
                }
                return;
            default:
                AISwapFaceListActivity thumbnailListActivity = (AISwapFaceListActivity) this.host;
                com.bumptech.glide.l_2 requests = com.bumptech.glide.b_2.g((Context) this.data);
                requests.u(thumbnailListActivity.requestOptions);
                requests.load(thumbnailListActivity.coverUrls[i]).thumbnail(0.1f).into(((ImageItemHolder) holder).image);
                // A new listener is installed on every bind, so a recycled view always carries its
                // current position.
                holder.itemView.setOnClickListener(new ClickListener(this, i, 12));
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0:

                // Kind 0 casts host to a LayoutInflater, so host must be assigned before the first
                // cell is created.
                View view = ((LayoutInflater) this.host).inflate(R.layout.videoclip_thumb_item_layout, viewGroup, false);
                ThumbViewHolder thumbViewHolder = new ThumbViewHolder(view);
                thumbViewHolder.thumb = view.findViewById(R.id.thumb);
                thumbViewHolder.thumbLayout = view.findViewById(R.id.thumb_layout);
                return thumbViewHolder;
            default:
                // Kind 1 builds its inflater from the Context held in data.
                View itemView = LayoutInflater.from((Context) this.data).inflate(R.layout.portrait_list_item, viewGroup, false);
                ImageItemHolder imageItemHolder = new ImageItemHolder(itemView);
                imageItemHolder.image = itemView.findViewById(R.id.image);
                return imageItemHolder;
        }
    }

    public ThumbnailAdapter() {
        this.kind = 0;
    }

    public ThumbnailAdapter(AISwapFaceListActivity activity, Context context) {
        this.kind = 1;
        this.host = activity;
        this.data = context;
    }
}
