/*
 * Handles a tap on a grid cell in one of two ways, chosen by clickType. Type 0 makes the tapped
 * item the selection: it clears a lone previous selection, redraws that cell and adds the item. If
 * the adapter has a selector callback, it then confirms in the single-selector activity and closes
 * it. Any other type previews the item in that activity: it reads the image's size first and
 * decodes very large images at reduced size. Smaller images are shown through Glide, and a full
 * bitmap is kept as well.
 */
package app.imageselector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.bumptech.glide.l_2;
import com.camera.x.R;
import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

import app.gallery.production.PreviewCallback;
import app.gallery.production.SelectorCallback;
import app.picker.adapter.ImageAdapter;
import gallery.ImageItem;
import imageload.ImageRequestOptions;

import java.util.ArrayList;

public final class SelectClickListener implements View.OnClickListener {
    public final GridItemViewHolder holder;
    public final ImageItem item;
    public final int clickType;
    public final ImageAdapter selectionState;

    public SelectClickListener(ImageAdapter state, ImageItem item, GridItemViewHolder holder, int type) {
        this.clickType = type;
        this.selectionState = state;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        GridItemViewHolder holder = this.holder;
        ImageItem item = this.item;
        ImageAdapter selectionState = this.selectionState;
        // clickType 0 selects and confirms; every other value previews.
        switch (this.clickType) {
            case 0:
                // With a null items list the old selection is not cleared, but the new item is
                // still added below.
                if (selectionState.items != null) {
                    ArrayList selected = selectionState.selectedItems;
                    // A previous selection is cleared only when it holds exactly one item that is
                    // still found in items. notifyItemChanged redraws that old cell so its mark
                    // goes away. In every other case the new item is appended to what is already
                    // selected.
                    if (selected.size() == 1) {
                        int oldIndex = selectionState.items.indexOf(selected.get(0));
                        if (oldIndex != -1) {
                            selected.clear();
                            selectionState.notifyItemChanged(oldIndex);
                        }
                    }
                }
                selectionState.selectedItems.add(item);
                SelectorCallback cb = (SelectorCallback) selectionState.listener;
                if (cb != null) {
                    holder.resetState();
                    int launchMode = ImageSingleSelectorActivity.selectMode;
                    ImageSingleSelectorActivity activity = cb.activity;
                    // Confirmation runs while the selection already contains the new item. The
                    // activity then finishes with no enter animation (0) and the activity_out exit
                    // animation.
                    activity.confirmSelection();
                    activity.finish();
                    activity.overridePendingTransition(0, R.anim.activity_out);
                }
                break;

            default:
                PreviewCallback cb2 = (PreviewCallback) selectionState.clickListener;
                if (cb2 != null) {
                    holder.resetState();
                    ImageSingleSelectorActivity activity = cb2.activity;
                    try {
                        String path = item.getPath();
                        // The path is stored before any decoding, so it stays set on the activity
                        // even if the load below fails.
                        activity.imagePath = path;
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // inJustDecodeBounds makes the decode fill only outWidth and outHeight,
                        // without allocating pixels.
                        opts.inJustDecodeBounds = true;
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= Build.VERSION_CODES.Q) {
                            SaveBitmapUtils.loadBitmapWithOptions(activity, path, opts);
                        } else {
                            BitmapFactory.decodeFile(path, opts);
                        }
                        // If either side is at least 3500 pixels, the image is decoded with
                        // inSampleSize 4, which divides each side by 4. For example, 4000x3000
                        // becomes 1000x750, sixteen times fewer pixels. An image of 3400x3400
                        // takes the normal path.
                        if (opts.outWidth >= 3500 || opts.outHeight >= 3500) {
                            // This flag must be reset, or the second decode would again return
                            // only bounds.
                            opts.inJustDecodeBounds = false;
                            opts.inSampleSize = 4;
                            Bitmap bitmap;
                            if (sdk >= Build.VERSION_CODES.Q) {
                                bitmap = SaveBitmapUtils.loadBitmapWithOptions(activity, path, opts);
                            } else {
                                bitmap = BitmapFactory.decodeFile(path, opts);
                            }
                            activity.imageView.setImageBitmap(bitmap);
                            activity.bitmap = bitmap;
                        } else {
                            // Smaller images are displayed through Glide with the activity's
                            // request options. A full-size bitmap is decoded into activity.bitmap
                            // as well.
                            ImageRequestOptions opts2 = activity.requestOptions;
                            if (sdk >= Build.VERSION_CODES.Q) {
                                l_2 req = com.bumptech.glide.b_2.c(activity).c(activity);
                                req.u(opts2);
                                req.load(SaveBitmapUtils.getImageContentUri(activity, path)).into(activity.imageView);
                            } else {
                                l_2 req = com.bumptech.glide.b_2.c(activity).c(activity);
                                req.u(opts2);
                                req.load(path).into(activity.imageView);
                            }
                            if (sdk >= Build.VERSION_CODES.Q) {
                                activity.bitmap = SaveBitmapUtils.loadBitmap(activity, path);
                            } else {
                                // Below Q, the decoded bitmap is rotated by the degrees
                                // ConfigUtils.readDegrees reports for the file. The Q branch above
                                // applies no rotation here.
                                activity.bitmap = BitmapFactory.decodeFile(path);
                                int degrees = ConfigUtils.readDegrees(activity, path);
                                activity.bitmap = ConfigUtils.rotateBitmap(degrees, activity.bitmap);
                            }
                        }
                        // This line is reached only when every load step above succeeded.
                        activity.loadingView.setVisibility(View.VISIBLE);
                    } catch (Exception | OutOfMemoryError e) {
                        // a failed load leaves the preview as it was
                    }
                }
                break;
        }
    }
}
