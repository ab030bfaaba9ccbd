/*
 * A RecyclerView adapter whose mode picks the host and its data. Mode 0 shows an
 * ImageSelectorActivity's selected images, mode 1 an AIClothImageActivity's cloth images with
 * names, and any other value an AISwapFaceActivity's face URLs. getItemCount, onCreateViewHolder
 * and onBindViewHolder switch on the same mode, so the holder built in each mode is the type that
 * mode's bind casts to. Counts and items are read from the host's public fields on each call, so
 * changes there show only after the adapter is notified.
 */
package imageui;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ai.enhance.ClothItemHolder;
import app.ai.enhance.OutfitClickListener;
import app.ai.enhance.TextItemHolder;
import app.blur.OptionClickListener;
import app.colorpicker.ClickListener;
import app.core.DensityUtils;
import app.core.ScreenUtils;

import com.base.common.utils.SaveBitmapUtils;
import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;
import com.camera.x.R;
import com.lanbetec.imageselector.ImageSelectorActivity;
import com.ss.camera.ai.AIClothImageActivity;
import com.ss.camera.ai.AISwapFaceActivity;

import gallery.ImageItem;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

// 按 mode 为已选图片、换装素材和换脸素材列表提供数据和 ViewHolder
public final class ImageGridAdapter extends BaseListAdapter<BaseViewHolder> {

    public ImageGridAdapter(AppCompatActivity host, int mode) {
        super();
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0: {
                // A null selectedImages throws here, so the null check inside onBindViewHolder is
                // never reached in that case.
                return ((ImageSelectorActivity) host).selectedImages.size();
            }
            case 1: {
                // clothImages sets the count. Bind also indexes clothNames by the same position,
                // so that array must be at least as long.
                return ((AIClothImageActivity) host).clothImages.length;
            }
            default: {
                AISwapFaceActivity ref = (AISwapFaceActivity) host;
                return ref.faceUrls.length;
            }
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        switch (mode) {
            case 0:
            {
                ImageGridViewHolder holder = (ImageGridViewHolder) viewHolder;
                ImageSelectorActivity ref = (ImageSelectorActivity) host;
                // 也是做了防空处理
                try {
                    // These checks only skip work; the outer catch also swallows an index beyond
                    // the end of the list.
                    if (ref.selectedImages != null && ref.selectedImages.size() > 0) {
                        // 显示已选数量
                        ref.selectedCountText.setText("(" + ref.selectedImages.size() + ")");
                        // 获取当前位置的图片信息
                        ImageItem imageInfo = (ImageItem) ref.selectedImages.get(i);
                        // 图片加载失败时仍继续设置点击事件
                        try {
                            // On Android 10 and later the image is loaded from a content URI,
                            // which isImagePath chooses as an image or a video URI. Older versions
                            // load straight from the file path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                if (SaveBitmapUtils.isImagePath(imageInfo.getPath())) {
                                    l_2 requestManager = b_2.c(ref).c(ref);
                                    requestManager.u(ref.requestOptions);
                                    // thumbnail(0.1f) shows a tenth-size version while the full
                                    // image loads.
                                    requestManager.load(SaveBitmapUtils.getImageContentUri(ref, imageInfo.getPath())).thumbnail(0.1f).into(holder.image);
                                } else {
                                    l_2 requestManager = b_2.c(ref).c(ref);
                                    requestManager.u(ref.requestOptions);
                                    requestManager.load(SaveBitmapUtils.getVideoContentUri(ref, imageInfo.getPath())).thumbnail(0.1f).into(holder.image);
                                }
                            } else {
                                l_2 requestManager = b_2.c(ref).c(ref);
                                requestManager.u(ref.requestOptions);
                                requestManager.load(imageInfo.getPath()).thumbnail(0.1f).into(holder.image);
                            }
                        } catch (Exception ignored) {
                        }
                        // Rebinding replaces the listener, so the position it captured follows the
                        // holder's latest item.
                        holder.itemLayout.setOnClickListener(new OptionClickListener(this, i, 5));
                        // The confirm button gets this background on each bind while at least one
                        // image is selected.
                        ref.confirmButton.setBackgroundResource(R.drawable.btn_collage_select_start_bg);
                    }
                } catch (Exception unused) {
                }
                break;
            }
            case 1:{
                AIClothImageActivity ref = (AIClothImageActivity) host;
                l_2 requestManager = b_2.g(ref);
                requestManager.u(ref.requestOptions);
                requestManager.load(ref.clothImages[i]).thumbnail(0.1f).into(((TextItemHolder)viewHolder).image);
                ((TextItemHolder)viewHolder).label.setText(ref.clothNames[i]);
                ((TextItemHolder)viewHolder).container.setOnClickListener(new ClickListener(this, i, 11));
                // Both branches are needed because holders are recycled. Without resetting the
                // background to 0, a highlight from an earlier item would stay on a reused holder.
                if(ref.selectedIndex == i ){
                    ((TextItemHolder)viewHolder).overlay.setBackgroundResource(R.drawable.cloth_item_sel);
                }else{
                    ((TextItemHolder)viewHolder).overlay.setBackgroundResource(0);
                }
                break;
            }
            default:{
                AISwapFaceActivity ref = (AISwapFaceActivity) host;
                l_2 requestManager = b_2.g(ref);

                requestManager.u(ref.requestOptions);
                requestManager.load(ref.faceUrls[i]).thumbnail(0.1f).into(((ClothItemHolder)viewHolder).image);
                ((ClothItemHolder)viewHolder).container.setOnClickListener(new OutfitClickListener(this, i));
                // The face list uses its own selected drawable and the same reset for recycled
                // holders.
                if(ref.selectedPosition == i ){
                    ((ClothItemHolder)viewHolder).overlay.setBackgroundResource(R.drawable.classic_item_sel);
                }else{
                    ((ClothItemHolder)viewHolder).overlay.setBackgroundResource(0);
                }
                break;
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup group, int i) {
        switch (mode) {
            case 0: {
                // attachToRoot is false so the parent supplies layout params while RecyclerView
                // itself attaches the row.
                View inflate = LayoutInflater.from((ImageSelectorActivity) host).inflate(R.layout.image_preview_item, group, false);
                ImageGridViewHolder imageGridViewHolder = new ImageGridViewHolder(inflate);
                // The views are looked up once here and kept in the holder, so bind never searches
                // the row again.
                imageGridViewHolder.itemLayout = inflate.findViewById(R.id.item);
                imageGridViewHolder.image = inflate.findViewById(R.id.image);
                return imageGridViewHolder;
            }
            case 1:{
                AIClothImageActivity ref = (AIClothImageActivity) host;
                View inflate = LayoutInflater.from(ref).inflate(R.layout.cloth_item_layout, group, false);
                TextItemHolder textItemHolder = new TextItemHolder(inflate);
                textItemHolder.container = inflate.findViewById(R.id.item_layout);
                textItemHolder.image = inflate.findViewById(R.id.image);
                textItemHolder.overlay = inflate.findViewById(R.id.select);
                textItemHolder.label = inflate.findViewById(R.id.text);

                FrameLayout.LayoutParams layoutParams =(FrameLayout.LayoutParams) textItemHolder.image.getLayoutParams();
                //图片的宽高
                layoutParams.width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(66f))/4;
                layoutParams.height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(66f))/4;
                textItemHolder.image.setLayoutParams(layoutParams);

                // The overlay gets the same square size so the selection frame lines up exactly
                // over the image.
                FrameLayout.LayoutParams layoutParams1 =(FrameLayout.LayoutParams) textItemHolder.overlay.getLayoutParams();
                //选中层的宽高
                layoutParams1.width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(66f))/4;
                layoutParams1.height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(66f))/4;
                textItemHolder.overlay.setLayoutParams(layoutParams1);

                return textItemHolder;
            }
            default:{
                AISwapFaceActivity ref = (AISwapFaceActivity) host;
                // The face row sets no sizes and no label, keeping whatever face_item_layout
                // declares.
                View inflate = LayoutInflater.from(ref).inflate(R.layout.face_item_layout, group, false);
                ClothItemHolder textItemHolder = new ClothItemHolder(inflate);
                textItemHolder.container = inflate.findViewById(R.id.item_layout);
                textItemHolder.image = inflate.findViewById(R.id.image);
                textItemHolder.overlay = inflate.findViewById(R.id.select);
                return textItemHolder;
            }
        }
    }
    public final int mode;
    public final AppCompatActivity host;
}
