/*
 * Shows sticker images with Glide, loaded either from app assets or from the strings in items
 * directly, depending on loadFromAssets. When FeatureFlags reports enabled, the item at
 * selectedPosition gets a selection background and the others lose theirs. A ClickListener with
 * this adapter, the position and the code 5 is attached when listener is set.
 */
package app.camera.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.camera.x.R;

import java.util.List;

import app.ai.tasks.ActionHandler;
import app.colorpicker.ClickListener;
import app.core.FeatureFlags;

public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When true, items hold paths relative to the assets folder; otherwise each item is passed to
     * Glide as it is.
     */
    public boolean loadFromAssets;
    public AssetManager assets;
    public Context context;
    public ActionHandler listener;
    public List items;
    /**
     * Compared only when FeatureFlags is enabled.
     */
    public int selectedPosition;
    public RequestOptions requestOptions;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StickerViewHolder){
            if (loadFromAssets) {
                String filepath = (String) items.get(position);
                // Exceptions thrown while starting the load are caught, and binding goes on to the
                // selection and click steps.
                try {
                    RequestManager requestManager = Glide.with(context);
                    // requestOptions become the manager's defaults before the load, so this
                    // request uses them.
                    requestManager.setDefaultRequestOptions(requestOptions);
                    requestManager.load(Uri.parse("file:///android_asset/"+filepath))
                            .into(((StickerViewHolder) holder).imageView);
                }catch (Exception e){
                    // Load failures are ignored.
                }
            } else {
                try {
                    RequestManager requestManager = Glide.with(context);
                    requestManager.setDefaultRequestOptions(requestOptions);
                    requestManager.load((String) items.get(position))
                            .into(((StickerViewHolder) holder).imageView);
                }catch (Exception e){
                    // Load failures are ignored.
                }
            }
            // setBackgroundResource(0) on the other items clears a selection background left by an
            // earlier bind of a recycled view.
            if (FeatureFlags.isEnabled()){
                if (position == selectedPosition){
                    ((StickerViewHolder) holder).imageView.setBackgroundResource(R.drawable.camera2_item_sticker_sel);
                }else {
                    ((StickerViewHolder) holder).imageView.setBackgroundResource(0);
                }
            }

            if (listener != null) {
                holder.itemView.setOnClickListener(new ClickListener(this, position,5));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        StickerViewHolder viewHolder = new StickerViewHolder(view);
        viewHolder.imageView = view.findViewById(R.id.iv_sticker);
        return viewHolder;
    }
}
