/*
 * Click listener for PreviewActivity buttons, with the mode fixed at construction. Modes 0 and 1
 * post a UiActionTask with code 12 or 13 after 60 ms, one through a new Handler and the other
 * through the content view. Any other mode toggles whether the image on the current pager page is
 * selected, changing the activity's public lists directly.
 */
package imageui;

import android.os.Handler;
import android.view.View;

import app.asynctask.UiActionTask;

import com.lanbetec.imageselector.PreviewActivity;

import gallery.ImageItem;

// 按 mode 分发预览页各按钮的点击逻辑
public final class PreviewClickListener implements View.OnClickListener {
    public PreviewClickListener(PreviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // new Handler() binds to the calling thread's Looper, which for a click callback
                // is the main thread.
                new Handler().postDelayed(new UiActionTask(12, this), 60L);
                break;
            }
            case 1: {
                activity.contentView.postDelayed(new UiActionTask(13, this), 60L);
                break;
            }
            default: {
                // 切换当前页图片的选中状态
                PreviewActivity previewActivity = activity;
                int currentItem = previewActivity.viewPager.getCurrentItem();
                // A null list or a page index past its end leaves the selection untouched and
                // skips updateSelectState.
                if (previewActivity.images != null && previewActivity.images.size() > currentItem) {
                    ImageItem imageInfo = (ImageItem) previewActivity.images.get(currentItem);
                    if (previewActivity.selectedImages.contains(imageInfo)) {
                        previewActivity.selectedImages.remove(imageInfo);
                    } else {
                        if (previewActivity.singleSelect) {
                            previewActivity.selectedImages.clear();
                            previewActivity.selectedImages.add(imageInfo);
                        } else if (previewActivity.maxCount <= 0 || previewActivity.selectedImages.size() < previewActivity.maxCount) {
                            previewActivity.selectedImages.add(imageInfo);
                        }
                    }
                    previewActivity.updateSelectState(imageInfo);
                    return;
                }
                break;
            }
        }
    }

    public final int mode;
    public final PreviewActivity activity;
}
