package pip.ui;

import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ai.tasks.BrushFragment;
import app.ai.tasks.GlitterFragment;
import app.ai.tasks.HairColorFragment;
import app.ai.tasks.LipColorFragment;
import app.ai.tasks.MakeupFragment;
import app.beauty.effect.MakeupResources;
import app.blur.OptionClickListener;
import app.config.AppConfig;
import app.core.RecyclerScroller;
import app.decor2.DualImageHolder;
import app.decor2.FilterHolder;
import app.decor2.PreviewHolder;
import app.decor2.ShapeHolder;
import app.decor2.StickerHolder;

import app.camera.CameraHelper;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.magicfilter.widget.MagicCameraView;
import com.pip.opencvglestest.PIPActivity;

/**
 * One RecyclerView adapter that serves six pickers, chosen by mode. Mode 0 lists
 * picture-in-picture frames for a PIPActivity. Modes 1 to 4 list brush, glitter, hair-colour and
 * lip-colour swatches, and any other mode lists makeup presets, each for its own fragment host.
 * The mode sets the layout, holder type, item count, drawable array and click code. The selected
 * index decides which item shows the highlight overlay.
 */
public final class PipItemAdapter extends RecyclerView.Adapter {
    /**
     * Index of the highlighted item, compared against each bound position.
     */
    public int selected;
    /**
     * Cast to the host type that matches the mode, so a mismatched pair fails with
     * ClassCastException. The mode-only constructor leaves it null, so it must be assigned before
     * the adapter is used.
     */
    public Object host;
    public final int mode;

    public PipItemAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Frame-picker setup, which uses mode 0 with this activity as host and the first item
     * selected.
     */
    public PipItemAdapter(PIPActivity a) {
        this.mode = 0;
        this.host = a;
        this.selected = 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                // attachToRoot is false because RecyclerView attaches item views itself.
                View itemView = LayoutInflater.from((PIPActivity) this.host).inflate(R.layout.pip_frame_item, parent, false);
                PipItemHolder holder = new PipItemHolder(itemView);
                holder.frameView = itemView.findViewById(R.id.frame_item);
                holder.selectIcon = itemView.findViewById(R.id.frame_item_select);
                return holder;
            case 1:
                View brushView = LayoutInflater.from(((BrushFragment) this.host).getContext()).inflate(R.layout.item_lip_color, parent, false);
                StickerHolder stickerHolder = new StickerHolder(brushView);
                stickerHolder.imageView = brushView.findViewById(R.id.iv_lip_item);
                return stickerHolder;
            case 2:
                View glitterView = LayoutInflater.from(((GlitterFragment) this.host).getContext()).inflate(R.layout.item_lip_color, parent, false);
                FilterHolder filterHolder = new FilterHolder(glitterView);
                filterHolder.imageView = glitterView.findViewById(R.id.iv_lip_item);
                return filterHolder;
            case 3:
                View hairView = LayoutInflater.from(((HairColorFragment) this.host).requireActivity()).inflate(R.layout.item_hair_color, parent, false);
                ShapeHolder shapeHolder = new ShapeHolder(hairView);
                shapeHolder.imageView = hairView.findViewById(R.id.iv_hair_item);
                return shapeHolder;
            case 4:
                View lipView = LayoutInflater.from(((LipColorFragment) this.host).getContext()).inflate(R.layout.item_lip_color, parent, false);
                DualImageHolder dualImageHolder = new DualImageHolder(lipView);
                dualImageHolder.imageView = lipView.findViewById(R.id.iv_lip_item);
                // Lip items also hold the lock badge shown for paid colours.
                dualImageHolder.secondImage = (ImageView) lipView.findViewById(R.id.prime_icon);
                return dualImageHolder;
            default:
                View makeupView = LayoutInflater.from(((MakeupFragment) this.host).getContext()).inflate(R.layout.item_lip_color, parent, false);
                PreviewHolder previewHolder = new PreviewHolder(makeupView);
                previewHolder.imageView = makeupView.findViewById(R.id.iv_lip_item);
                return previewHolder;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((PIPActivity) this.host).frameThumbnails.length;
            case 1:
                return 15;
            case 2:
                return 10;
            case 3:
                return 54;
            case 4:
                return 36;
            default:
                return 14;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                PipItemHolder pipItemHolder = (PipItemHolder) holder;
                pipItemHolder.frameView.setImageResource(((PIPActivity) this.host).frameThumbnails[position]);
                // Items are recycled, so visibility is set in both branches to keep a reused view
                // from showing a stale mark.
                if (this.selected == position) {
                    pipItemHolder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    pipItemHolder.selectIcon.setVisibility(View.GONE);
                }
                // OptionClickListener gets this adapter, the position and a per-mode code: 10 for
                // frames and 17 to 21 for the other pickers.
                pipItemHolder.frameView.setOnClickListener(new OptionClickListener(this, position, 10));
                return;
            case 1:
                StickerHolder stickerHolder = (StickerHolder) holder;
                stickerHolder.imageView.setBackgroundResource(MakeupResources.brushDrawables[position]);
                stickerHolder.imageView.setOnClickListener(new OptionClickListener(this, position, 17));
                if (position == this.selected) {
                    stickerHolder.imageView.setImageResource(R.drawable.lipandhair_selected);
                } else {
                    // Resource 0 removes the overlay drawable, which clears any highlight left
                    // from a recycled item.
                    stickerHolder.imageView.setImageResource(0);
                }
                return;
            case 2:
                FilterHolder filterHolder = (FilterHolder) holder;
                filterHolder.imageView.setBackgroundResource(MakeupResources.glitterThumbDrawables[position]);
                filterHolder.imageView.setOnClickListener(new OptionClickListener(this, position, 18));
                if (position == this.selected) {
                    filterHolder.imageView.setImageResource(R.drawable.lipandhair_selected);
                } else {
                    filterHolder.imageView.setImageResource(0);
                }
                return;
            case 3:
                ShapeHolder shapeHolder = (ShapeHolder) holder;
                try {
                    // A missing hair drawable is ignored, so that item keeps whatever background
                    // it had.
                    shapeHolder.imageView.setBackgroundResource(MakeupResources.hairColorDrawables[position]);
                } catch (Exception ignored) {
                }
                shapeHolder.imageView.setOnClickListener(new OptionClickListener(this, position, 19));
                if (position == this.selected) {
                    shapeHolder.imageView.setImageResource(R.drawable.lipandhair_selected);
                } else {
                    shapeHolder.imageView.setImageResource(0);
                }
                return;
            case 4:
                DualImageHolder dualImageHolder = (DualImageHolder) holder;
                // The lock badge is hidden for subscribers. Otherwise only positions 0 to 2 are
                // free: position 3 shows the badge and position 2 does not.
                if (PreferenceManager.getDefaultSharedPreferences(((LipColorFragment) this.host).getContext()).getBoolean("is_prime_month", false)) {
                    dualImageHolder.secondImage.setVisibility(View.GONE);
                } else if (position > 2) {
                    dualImageHolder.secondImage.setVisibility(View.VISIBLE);
                } else {
                    dualImageHolder.secondImage.setVisibility(View.GONE);
                }
                dualImageHolder.imageView.setBackgroundResource(MakeupResources.lipDrawables[position]);
                dualImageHolder.imageView.setOnClickListener(new OptionClickListener(this, position, 20));
                if (position == this.selected) {
                    dualImageHolder.imageView.setImageResource(R.drawable.lipandhair_selected);
                } else {
                    dualImageHolder.imageView.setImageResource(0);
                }
                return;
            default:
                PreviewHolder previewHolder = (PreviewHolder) holder;
                previewHolder.imageView.setBackgroundResource(MakeupResources.makeupDrawables[position]);
                previewHolder.imageView.setOnClickListener(new OptionClickListener(this, position, 21));
                if (position == this.selected) {
                    previewHolder.imageView.setImageResource(R.drawable.lipandhair_selected);
                } else {
                    previewHolder.imageView.setImageResource(0);
                }
        }
    }

    /**
     * Selects a frame by index, scrolls the list to it and applies it to the camera view. It
     * returns false and changes nothing when the index is outside the thumbnail array.
     */
    public boolean selectItem(int position) {
        if (position < 0 || position >= ((PIPActivity) this.host).frameThumbnails.length) {
            return false;
        }
        PIPActivity x = (PIPActivity) this.host;
        int firstVisible = x.frameLayoutManager.findFirstVisibleItemPosition();
        int lastVisible = x.frameLayoutManager.findLastVisibleItemPosition();
        // Uses scrollToPosition when either bound is -1 or the position falls outside them, and RecyclerScroller
        // otherwise. For example, with bounds 2 and 6, position 9 goes through scrollToPosition and position 4
        // through RecyclerScroller.
        if (firstVisible == -1 || lastVisible == -1 || position < firstVisible || position > lastVisible) {
            x.frameRecyclerView.scrollToPosition(position);
        } else {
            RecyclerScroller.scrollToPosition(x.frameRecyclerView, position);
        }
        // Rebinding every item moves the highlight to the new index.
        this.selected = position;
        notifyDataSetChanged();
        x.selectedFrame = position;
        // frameResources is indexed by the same position, so it must be at least as long as
        // frameThumbnails.
        x.frameView.setImageResource(x.frameResources[position]);
        PIPActivity.applyFrame(x, position);
        x.cameraEngine.getClass();
        CameraHelper cameraHelper = AppConfig.cameraHelper;
        // Marks the camera view to refresh, so the new frame is picked up.
        if (cameraHelper instanceof MagicCameraView) {
            ((MagicCameraView) cameraHelper).refreshPending = true;
        }
        String tag = ConfigUtils.TAG;
        return true;
    }
}
