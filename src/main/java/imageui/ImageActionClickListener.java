/*
 * One click listener class serves several ImageSelectorActivity buttons, and the mode given to the
 * constructor picks the behaviour. It has no state of its own: every branch reads and writes the
 * activity's public fields and lists directly, including the static allSelectedImages. Modes 0 and
 * 1 close the preview, either dropping or keeping the current image. Mode 2 builds an image
 * details dialog from the media store, and mode 3 broadcasts and finishes. Mode 4 and the default
 * confirm the selection, and modes 5 and 6 open or close the folder panel.
 */
package imageui;

import app.ui.DismissDialogListener;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.core.DensityUtils;
import app.window.ToastUtils;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.lanbetec.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

// 按 mode 分发 ImageSelectorActivity 中各按钮的点击逻辑
public final class ImageActionClickListener implements View.OnClickListener {
    /**
     * Modes 0 to 6 have their own branches. Any other value, negative ones included, reaches the
     * throttled confirm in the default branch.
     */
    public ImageActionClickListener(ImageSelectorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // 隐藏预览布局
                activity.previewLayout.setVisibility(View.GONE);
                // Only the adapter's selection set loses the current image; selectedImages and
                // allSelectedImages are left as they are.
                activity.imageAdapter.selectedItems.remove(activity.currentImage);
                break;
            }
            case 1: {
                // The count is refreshed with currentSelection before the image is appended. The
                // same image then goes into both the per-activity list and the static list shared
                // by all instances.
                activity.updateSelectedCount(activity.currentSelection);
                activity.selectedImages.add(activity.currentImage);
                ImageSelectorActivity.allSelectedImages.add(activity.currentImage);
                // 刷新已选列表
                activity.selectedAdapter.e();
                activity.selectedRecyclerView.setNestedScrollingEnabled(false);
                activity.handler.sendEmptyMessageDelayed(1, 100L);
                // 隐藏预览布局
                activity.previewLayout.setVisibility(View.GONE);
                // 刷新图片列表
                activity.imageAdapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                // 显示图片信息
                try {
                    // Without a decoded preview, the width and height fields keep whatever an
                    // earlier preview stored.
                    if (activity.previewBitmap != null) {
                        // 当前图片的宽
                        activity.imageWidth = String.valueOf(activity.previewBitmap.getWidth());
                        // 当前图片的高
                        activity.imageHeight = String.valueOf(activity.previewBitmap.getHeight());
                    }
                    // 查询媒体库中预览的这张图片
                    String[] strArr = {"_id", "_display_name", "_data", "_size", "datetaken"};
                    // Matches the row by exact file path with the newest datetaken first, so when
                    // several rows share a path the row read is the newest.
                    Cursor queryImage = activity.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, "_data=?", new String[]{activity.currentImage.getPath()}, "datetaken DESC");
                    if (queryImage != null) {
                        try {
                            // 移动到了第一个
                            queryImage.moveToFirst();
                            // These fields are overwritten only when the query returns a cursor; a
                            // null cursor leaves the values from an earlier preview.
                            activity.imageName = queryImage.getString(queryImage.getColumnIndexOrThrow("_display_name"));
                            activity.imageDate = queryImage.getString(queryImage.getColumnIndexOrThrow("datetaken"));
                            activity.imageSize = queryImage.getString(queryImage.getColumnIndexOrThrow("_size"));
                            activity.imagePath = queryImage.getString(queryImage.getColumnIndexOrThrow("_data"));
                        } finally {
                            // 关闭cursor
                            queryImage.close();
                        }
                    }
                    View inflateLayout = View.inflate(activity, R.layout.dialog_image_detail, null);
                    TextView textViewTitle = inflateLayout.findViewById(R.id.title);
                    TextView textViewTime = inflateLayout.findViewById(R.id.time);
                    TextView textViewWidth = inflateLayout.findViewById(R.id.width);
                    TextView textViewHeight = inflateLayout.findViewById(R.id.height);
                    TextView textViewSize = inflateLayout.findViewById(R.id.size);
                    TextView textViewPath = inflateLayout.findViewById(R.id.path);
                    LinearLayout linearLayout = inflateLayout.findViewById(R.id.ok);
                    // 去掉文件扩展名后显示图片名称
                    if (activity.imageName != null && activity.imageName.lastIndexOf(".") >= 0) {
                        // Only the last extension is removed: photo.v2.jpg becomes photo.v2, and a
                        // name without a dot is shown unchanged.
                        activity.imageName = activity.imageName.substring(0, activity.imageName.lastIndexOf("."));
                    }
                    textViewTitle.setText(activity.getResources().getString(R.string.image_title) + " : " + activity.imageName);
                    // datetaken is parsed as epoch milliseconds. A picture with none shows failure,
                    // as the saved works' details do.
                    try {
                        // A null imageDate also lands in the catch, since Long.valueOf on null
                        // throws NumberFormatException.
                        textViewTime.setText(activity.getResources().getString(R.string.image_time) + " : " + activity.dateFormat.format(Long.valueOf(activity.imageDate)));
                    } catch (NumberFormatException unused) {
                        textViewTime.setText(activity.getResources().getString(R.string.image_time) + " : failure");
                    }
                    textViewWidth.setText(activity.getResources().getString(R.string.image_width) + " : " + activity.imageWidth);
                    textViewHeight.setText(activity.getResources().getString(R.string.image_height) + " : " + activity.imageHeight);
                    // 大于 1024 KB 时以 MB 显示
                    if (Long.valueOf(activity.imageSize).longValue() / 1024 > 1024) {
                        textViewSize.setText(activity.getResources().getString(R.string.image_size) + " : " + (Long.valueOf(activity.imageSize).longValue() / 1024 / 1024) + " MB");
                    } else {
                        textViewSize.setText(activity.getResources().getString(R.string.image_size) + " : " + (Long.valueOf(activity.imageSize).longValue() / 1024) + " KB");
                    }
                    textViewPath.setText(activity.getResources().getString(R.string.image_path) + " : " + activity.imagePath);
                    Dialog bottomSheetDialog = new Dialog(activity);
                    bottomSheetDialog.setContentView(inflateLayout);
                    bottomSheetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // The platform title divider is looked up by name and recoloured to 0 only
                    // when the view is found, so a missing divider is skipped.
                    int identifier = activity.getResources().getIdentifier("android:id/titleDivider", null, null);
                    View titleDivider = bottomSheetDialog.findViewById(identifier);
                    if (titleDivider != null) {
                        titleDivider.setBackgroundColor(0);
                    }
                    linearLayout.setOnClickListener(new DismissDialogListener(bottomSheetDialog, 3));
                    bottomSheetDialog.show();
                    // The window attributes are edited after show and written back below: width
                    // 305 dp rounded to pixels, height -2 (WRAP_CONTENT), gravity 16
                    // (CENTER_VERTICAL).
                    WindowManager.LayoutParams attributes = bottomSheetDialog.getWindow().getAttributes();
                    attributes.width = Math.round(DensityUtils.dp2px(305.0f));
                    attributes.height = -2;
                    attributes.gravity = 16;
                    bottomSheetDialog.setCancelable(true);
                    // A back press cancels the dialog, but a touch outside it does not.
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.getWindow().setAttributes(attributes);
                    ConfigUtils.setupWindow(bottomSheetDialog.getWindow());
                    return;
                } catch (Exception unused) {
                    return;
                }
            }
            case 3:
                Intent intent = new Intent("finish_activity");
                // setPackage limits the finish_activity broadcast to receivers in this app's own
                // package.
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
                activity.finish();
                activity.overridePendingTransition(0, R.anim.activity_out);
                break;
            case 4:
                ArrayList v0 = ImageSelectorActivity.allSelectedImages;
                // Confirms at once, without the one-second guard or the empty-selection check that
                // the default branch applies.
                activity.confirmSelection();
                break;
            case 5:
                // 面板可用时切换显示 / 隐藏，显示时从底部滑入
                if (activity.isPanelEnabled) {
                    boolean showing = activity.isPanelShowing;
                    if (showing) {
                        activity.hideFolderList();
                    } else {
                        activity.panelMask.setVisibility(View.VISIBLE);
                        View panel = activity.folderListView;
                        // Slides the folder list up from its own height to 0 over 300 ms, and
                        // listener mode 0 makes it visible when the animation starts.
                        // isPanelShowing flips to true immediately, so a second click during the
                        // slide takes the hide path.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(panel, "translationY", panel.getHeight(), 0.0f).setDuration(300L);
                        animator.addListener(new ToolbarAnimatorListener(activity, 0));
                        animator.start();
                        activity.isPanelShowing = true;
                    }
                }
                break;
            case 6:
                ArrayList v02 = ImageSelectorActivity.allSelectedImages;
                activity.hideFolderList();
                break;
            default:
                // 防止 1 秒内重复点击
                if (System.currentTimeMillis() - activity.lastClickTime > 1000L) {
                    // 必须有选中的照片才能完成
                    if (activity.selectedImages != null && activity.selectedImages.size() > 0) {
                        activity.confirmSelection();
                    }
                    else {
                        int toastState = ToastUtils.state;
                        ToastUtils.makeText(activity, activity.getResources().getText(R.string.no_select_image_toast), Toast.LENGTH_SHORT).show();
                    }
                    activity.lastClickTime = System.currentTimeMillis();
                }
                break;
        }
    }

    public final int mode;
    public final ImageSelectorActivity activity;
}
