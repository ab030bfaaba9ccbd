/*
 * One listener class serves many buttons: the action code given to the constructor picks the
 * branch in onClick. Most accepted clicks write the shared activity.lastClickTime, so they also
 * block the other buttons for the window. Actions on the current item take itemSelector.position,
 * replace it with startPosition when a per-action flag is set, check it against mediaList, store
 * the path in currentPath and switch on SaveBitmapUtils.isImagePath between image and video
 * handling. The favorites list is the static ImageSelectorLauncher.selectedImages, persisted by
 * the activity's saveFavorites.
 */
package app.landetix;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.image.singleselector.ShowProductionImageActivity;
import com.image.singleselector.videoclip.VideoTrimActivity;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.io.File;

import app.core.DensityUtils;
import app.mediaholder.ImageSelectorLauncher;
import app.mediaitem.MediaItem;
import app.ui.CallbackAnimatorListener;
import app.window.ToastUtils;

/**
 * Click actions of the production preview screen; each action is ignored
 * when it comes within 500 ms of the previous one.
 */
public final class ShowActionListener implements View.OnClickListener {

    /**
     * Branch selector for onClick. Codes 0 to 14 have their own cases, and any other value falls
     * into the default share case.
     */
    public final int action;
    /**
     * Screen state read and written by every branch. DeleteDialogListener also reaches this
     * activity through this field.
     */
    public final ShowProductionImageActivity activity;

    public ShowActionListener(ShowProductionImageActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShowProductionImageActivity activity = this.activity;
        switch (action) {
            // Cases 0, 1, 14 and default differ only in the package name passed to the activity's
            // static shareToApp.
            case 0: {
                long now = System.currentTimeMillis();
                // The comparison is strict. With the last click at 1000 ms, a click at 1500 gives
                // 500 and is ignored, while one at 1501 is accepted.
                if (now - activity.lastClickTime > 500) {
                    String appTag = ConfigUtils.appTag;
                    ShowProductionImageActivity.shareToApp(activity, "com.twitter.android");
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 1: {
                long now = System.currentTimeMillis();
                if (now - activity.lastClickTime > 500) {
                    String appTag = ConfigUtils.appTag;
                    ShowProductionImageActivity.shareToApp(activity, "com.whatsapp");
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 2: {
                long now = System.currentTimeMillis();
                if (now - activity.lastClickTime > 500) {
                    String appTag = ConfigUtils.appTag;
                    int position = activity.itemSelector.position;
                    // The override applies only when the flag is set and the selector has moved.
                    // Example: startPosition 3 and selector 5 shares item 3.
                    if (activity.shareAtStartPosition && position != activity.startPosition) {
                        position = activity.startPosition;
                    }
                    try {
                        // A position of -1, an empty mediaList or an index past the end shows the
                        // error toast instead of sharing.
                        if (position < 0 || position >= activity.mediaList.size()) {
                            int toastDuration = ToastUtils.duration;
                            ToastUtils.makeText(activity, activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                        } else {
                            String path = (String) activity.mediaList.get(position);
                            activity.currentPath = path;
                            if (!SaveBitmapUtils.isImagePath(path)) {
                                Intent intent = new Intent("android.intent.action.SEND");
                                File file = new File(activity.currentPath);
                                // When the path is missing or is not a regular file, no STREAM
                                // extra is added, yet the chooser still opens with only the
                                // subject and the empty text.
                                if (file.exists() && file.isFile()) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        intent.setType("video/*");
                                        intent.putExtra("android.intent.extra.STREAM", SaveBitmapUtils.getVideoContentUri(activity, file.getAbsolutePath()));
                                    } else {
                                        intent.setType("video/*");
                                        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                                    }
                                }
                                intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.image_share));
                                intent.putExtra("android.intent.extra.TEXT", "");
                                // The flag is set on the inner SEND intent, which the chooser
                                // wraps.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.image_share)));
                            } else {
                                Intent imageIntent = new Intent("android.intent.action.SEND");
                                File imageFile = new File(activity.currentPath);
                                if (imageFile.exists() && imageFile.isFile()) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        imageIntent.setType("image/*");
                                        imageIntent.putExtra("android.intent.extra.STREAM", SaveBitmapUtils.getImageContentUri(activity, imageFile.getAbsolutePath()));
                                    } else {
                                        imageIntent.setType("image/*");
                                        imageIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(imageFile));
                                    }
                                }
                                imageIntent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.image_share));
                                imageIntent.putExtra("android.intent.extra.TEXT", "");
                                imageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(Intent.createChooser(imageIntent, activity.getResources().getString(R.string.image_share)));
                            }
                        }
                    }
                    catch (Exception e) {
                    }
                    // Set after the try, so the window starts even when building or starting the
                    // share intent fails.
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 3: {
                long now = System.currentTimeMillis();
                if (now - activity.lastClickTime > 500) {
                    // Slides the share panel down by its own height over 350 ms. getHeight() is
                    // read at click time, so a panel not yet laid out reports 0 and does not move.
                    View panel = activity.shareLayout;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(panel, "translationY", 0.0f, panel.getHeight());
                    animator.setDuration(350L);
                    animator.start();
                    // The CallbackAnimatorListener is attached after start(), with code 9 and this
                    // listener.
                    animator.addListener(new CallbackAnimatorListener(9, this));
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 4: {
                long now = System.currentTimeMillis();
                if (now - activity.lastClickTime > 500) {
                    // The panel is made visible before it slides from its
                    // height back to 0.
                    activity.shareLayout.setVisibility(View.VISIBLE);
                    String appTag = ConfigUtils.appTag;
                    View panel = activity.shareLayout;
                    // Reverse of case 3: the panel runs from its height back to 0 over the same
                    // 350 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(panel, "translationY", panel.getHeight(), 0.0f);
                    animator.setDuration(350L);
                    animator.start();
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 5: {
                long now = System.currentTimeMillis();
                if (now - activity.lastClickTime > 500) {
                    String appTag = ConfigUtils.appTag;
                    // Both deletePosition and pendingDeletePosition end up holding the same
                    // resolved index. The range check uses the pending copy.
                    activity.deletePosition = activity.itemSelector.position;
                    if (activity.deleteAtStartPosition && activity.itemSelector.position != activity.startPosition) {
                        activity.deletePosition = activity.startPosition;
                    }
                    activity.pendingDeletePosition = activity.deletePosition;
                    if (activity.pendingDeletePosition >= 0 && activity.pendingDeletePosition < activity.mediaList.size()) {
                        activity.currentPath = (String) activity.mediaList.get(activity.deletePosition);
                        View dialogView = View.inflate(activity, R.layout.dialog_delete_x, null);
                        TextView messageView = dialogView.findViewById(R.id.delete_msg);
                        TextView cancelView = dialogView.findViewById(R.id.cancel);
                        TextView deleteView = dialogView.findViewById(R.id.delete);
                        // The message text depends on the media type of currentPath.
                        if (!SaveBitmapUtils.isImagePath(activity.currentPath)) {
                            messageView.setText(R.string.delete_video);
                        } else {
                            messageView.setText(R.string.delete_photo);
                        }
                        Dialog dialog = new Dialog(activity);
                        dialog.setContentView(dialogView);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // Looks up the platform title divider by resource name. When that view
                        // exists, its colour is set to 0, which is fully transparent in ARGB.
                        View titleDivider = dialog.findViewById(activity.getResources().getIdentifier("android:id/titleDivider", null, null));
                        if (titleDivider != null) {
                            titleDivider.setBackgroundColor(0);
                        }
                        // Code 0 dismisses the dialog and code 1 starts the deletion, matching the
                        // two branches of DeleteDialogListener.
                        cancelView.setOnClickListener(new DeleteDialogListener(this, dialog, 0));
                        deleteView.setOnClickListener(new DeleteDialogListener(this, dialog, 1));
                        try {
                            dialog.show();
                            // The window attributes are changed after show(). The width is 305 dp
                            // converted to pixels by DensityUtils.dp2px and then rounded.
                            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                            attributes.width = Math.round(DensityUtils.dp2px(activity, 305.0f));
                            attributes.height = -2;
                            attributes.gravity = 16;
                            // The back key cancels the dialog, but touches outside it do not.
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.getWindow().setAttributes(attributes);
                            ConfigUtils.setupDialogWindow(dialog.getWindow());
                        }
                        catch (Exception e) {
                        }
                    } else {
                        try {
                            int toastDuration = ToastUtils.duration;
                            ToastUtils.makeText(activity, activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                        }
                        catch (Exception e) {
                        }
                    }
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 6: {
                long now = System.currentTimeMillis();
                if (now - activity.lastClickTime > 500) {
                    // For a video, a toast is shown and the method returns before lastClickTime is
                    // written, so repeated taps on a video are not throttled.
                    int position = activity.itemSelector.position;
                    if (activity.beautyAtStartPosition && position != activity.startPosition) {
                        position = activity.startPosition;
                    }
                    // When the position is out of range, nothing is opened, but the timestamp is
                    // still written.
                    if (position >= 0 && position < activity.mediaList.size()) {
                        String path = (String) activity.mediaList.get(position);
                        activity.currentPath = path;
                        if (!SaveBitmapUtils.isImagePath(path)) {
                            int toastDuration = ToastUtils.duration;
                            ToastUtils.makeText(activity, activity.getResources().getText(R.string.not_support_video_edit), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            String appTag = ConfigUtils.appTag;
                            BeautyActivity.start(activity, activity.currentPath, "", 2);
                        }
                    }
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 7: {
                long now = System.currentTimeMillis();
                if (now - activity.lastClickTime > 500) {
                    try {
                        // Images open EditImageActivity. Anything else opens VideoTrimActivity
                        // with the path in the saved_media_file extra.
                        int position = activity.itemSelector.position;
                        if (activity.editAtStartPosition && position != activity.startPosition) {
                            position = activity.startPosition;
                        }
                        if (position >= 0 && position < activity.mediaList.size()) {
                            String path = (String) activity.mediaList.get(position);
                            activity.currentPath = path;
                            if (SaveBitmapUtils.isImagePath(path)) {
                                EditImageActivity.start(activity, activity.currentPath, "", 2);
                            } else {
                                activity.startActivity(new Intent(activity, (Class<?>) VideoTrimActivity.class).putExtra("saved_media_file", activity.currentPath));
                                activity.overridePendingTransition(R.anim.activity_in, 0);
                            }
                            String appTag = ConfigUtils.appTag;
                        }
                    }
                    catch (Exception e) {
                    }
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 8: {
                long now = System.currentTimeMillis();
                if (now - activity.lastClickTime > 500) {
                    String appTag = ConfigUtils.appTag;
                    int position = activity.itemSelector.position;
                    if (activity.infoAtStartPosition && position != activity.startPosition) {
                        position = activity.startPosition;
                    }
                    // An out-of-range position shows the error toast. Otherwise a new thread runs
                    // MediaInfoLoader with mode 0 for a video and 1 for an image, and each
                    // accepted click starts another thread.
                    if (position < 0 || position >= activity.mediaList.size()) {
                        try {
                            int toastDuration = ToastUtils.duration;
                            ToastUtils.makeText(activity, activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                        }
                        catch (Exception e) {
                        }
                    } else {
                        String path = (String) activity.mediaList.get(position);
                        activity.currentPath = path;
                        if (!SaveBitmapUtils.isImagePath(path)) {
                            new Thread(new MediaInfoLoader(this, 0)).start();
                        } else {
                            new Thread(new MediaInfoLoader(this, 1)).start();
                        }
                    }
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 9: {
                long now = System.currentTimeMillis();
                if (now - activity.lastClickTime > 500) {
                    activity.handleMoreClick();
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 10: {
                long now = System.currentTimeMillis();
                // Cases 10 and 12 run the same steps.
                if (now - activity.lastClickTime > 500) {
                    String appTag = ConfigUtils.appTag;
                    // From the gallery: set the reload flag and broadcast a reload only when the
                    // media changed or the item is a favorite. Otherwise: clear the flag and
                    // relaunch the selector with selectorMode. Both paths then finish this screen.
                    if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_select_image_from_gallery", false)) {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_reload_image_from_sdcard", true).apply();
                        if (activity.mediaChanged || activity.isFavorite) {
                            Intent reloadIntent = new Intent("reload_image_from_sdcard");
                            // setPackage limits delivery to receivers in this app's own package.
                            reloadIntent.setPackage(activity.getPackageName());
                            activity.sendBroadcast(reloadIntent);
                        }
                        activity.finish();
                        activity.overridePendingTransition(0, R.anim.activity_out);
                    } else {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_reload_image_from_sdcard", false).apply();
                        ImageSelectorLauncher.launch(activity, activity.selectorMode);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.activity_in, 0);
                    }
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 11: {
                long now = System.currentTimeMillis();
                if (now - activity.lastClickTime > 500) {
                    // Both branches broadcast finish_activity and finish. When the notification
                    // preference is true, start_main_activity is also broadcast after finish().
                    if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("notification", false)) {
                        Intent finishIntent = new Intent("finish_activity");
                        finishIntent.setPackage(activity.getPackageName());
                        activity.sendBroadcast(finishIntent);
                        activity.finish();
                        activity.overridePendingTransition(0, R.anim.activity_out);
                        Intent mainIntent = new Intent("start_main_activity");
                        mainIntent.setPackage(activity.getPackageName());
                        activity.sendBroadcast(mainIntent);
                    } else {
                        Intent finishIntent = new Intent("finish_activity");
                        finishIntent.setPackage(activity.getPackageName());
                        activity.sendBroadcast(finishIntent);
                        activity.finish();
                        activity.overridePendingTransition(0, R.anim.activity_out);
                    }
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 12: {
                long now = System.currentTimeMillis();
                if (now - activity.lastClickTime > 500) {
                    String appTag = ConfigUtils.appTag;
                    if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_select_image_from_gallery", false)) {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_reload_image_from_sdcard", true).apply();
                        if (activity.mediaChanged || activity.isFavorite) {
                            Intent reloadIntent = new Intent("reload_image_from_sdcard");
                            reloadIntent.setPackage(activity.getPackageName());
                            activity.sendBroadcast(reloadIntent);
                        }
                        activity.finish();
                        activity.overridePendingTransition(0, R.anim.activity_out);
                    } else {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_reload_image_from_sdcard", false).apply();
                        ImageSelectorLauncher.launch(activity, activity.selectorMode);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.activity_in, 0);
                    }
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 13: {
                long now = System.currentTimeMillis();
                if (now - activity.lastClickTime > 500) {
                    try {
                        String appTag = ConfigUtils.appTag;
                        // Toggles the item at the resolved position in or out of the favorites
                        // list.
                        MediaItem mediaItem = new MediaItem();
                        int position = activity.itemSelector.position;
                        if (activity.favoriteAtStartPosition && position != activity.startPosition) {
                            position = activity.startPosition;
                        }
                        if (position >= 0 && position < activity.mediaList.size()) {
                            String path = (String) activity.mediaList.get(position);
                            activity.currentPath = path;
                            mediaItem.path = path;
                            long dateAdded = 0;
                            if (!SaveBitmapUtils.isImagePath(path)) {
                                String[] projection = {"_data", "duration", "date_added"};
                                // Scans every video row without breaking, so when several rows
                                // share the path, the last one's date_added and duration win. Both
                                // values stay 0 when no row matches.
                                Cursor cursor = activity.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                                File file = new File(activity.currentPath);
                                long duration = 0;
                                if (cursor != null) {
                                    while (cursor.moveToNext()) {
                                        if (file.getPath().equals(cursor.getString(cursor.getColumnIndexOrThrow("_data")))) {
                                            dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                                            duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                                        }
                                    }
                                    cursor.close();
                                }
                                // If the path is already a favorite, it is removed, the icon is
                                // reset, the list is saved and the method returns. That path
                                // does not update lastClickTime.
                                if (ImageSelectorLauncher.selectedImages.size() > 0) {
                                    // The size is captured before the scan. Only the first entry
                                    // whose path equals currentPath is removed before the return.
                                    int count = ImageSelectorLauncher.selectedImages.size();
                                    int index = 0;
                                    while (true) {
                                        if (index < count) {
                                            if (ImageSelectorLauncher.selectedImages.get(index).path.equals(activity.currentPath)) {
                                                ImageSelectorLauncher.selectedImages.remove(index);
                                                activity.favoriteButton.setImageResource(R.drawable.ic_favorite_default);
                                                activity.isFavorite = false;
                                                activity.saveFavorites();
                                                return;
                                            } else {
                                                index++;
                                            }
                                        } else {
                                            // Reaching count means no entry matched, so the new
                                            // item is appended with the values from the cursor.
                                            mediaItem.time = dateAdded;
                                            mediaItem.duration = duration;
                                            ImageSelectorLauncher.selectedImages.add(mediaItem);
                                            activity.favoriteButton.setImageResource(R.drawable.ic_favorite_select);
                                            activity.isFavorite = true;
                                            activity.saveFavorites();
                                            // The toast text joins two string resources around the
                                            // literal "My favorites" in quotes.
                                            ToastUtils.makeText(activity, activity.getResources().getString(R.string.add_to_text) + " \"My favorites\" " + activity.getResources().getString(R.string.folder_text), Toast.LENGTH_SHORT).show();
                                            break;
                                        }
                                    }
                                } else {
                                    // An empty list skips the scan and adds the item directly.
                                    mediaItem.time = dateAdded;
                                    mediaItem.duration = duration;
                                    ImageSelectorLauncher.selectedImages.add(mediaItem);
                                    activity.favoriteButton.setImageResource(R.drawable.ic_favorite_select);
                                    activity.isFavorite = true;
                                    activity.saveFavorites();
                                    ToastUtils.makeText(activity, activity.getResources().getString(R.string.add_to_text) + " \"My favorites\" " + activity.getResources().getString(R.string.folder_text), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Same as the video branch but without a duration column, so image
                                // favorites store a duration of 0.
                                String[] imageProjection = {"_data", "date_added"};
                                Cursor imageCursor = activity.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, null, null, null);
                                File imageFile = new File(activity.currentPath);
                                long imageDateAdded = 0;
                                if (imageCursor != null) {
                                    while (imageCursor.moveToNext()) {
                                        if (imageFile.getPath().equals(imageCursor.getString(imageCursor.getColumnIndexOrThrow("_data")))) {
                                            imageDateAdded = imageCursor.getLong(imageCursor.getColumnIndexOrThrow("date_added"));
                                        }
                                    }
                                    imageCursor.close();
                                }
                                if (ImageSelectorLauncher.selectedImages.size() > 0) {
                                    int count = ImageSelectorLauncher.selectedImages.size();
                                    int index = 0;
                                    while (true) {
                                        if (index < count) {
                                            if (ImageSelectorLauncher.selectedImages.get(index).path.equals(activity.currentPath)) {
                                                ImageSelectorLauncher.selectedImages.remove(index);
                                                activity.favoriteButton.setImageResource(R.drawable.ic_favorite_default);
                                                activity.isFavorite = false;
                                                activity.saveFavorites();
                                                return;
                                            } else {
                                                index++;
                                            }
                                        } else {
                                            mediaItem.time = imageDateAdded;
                                            mediaItem.duration = 0L;
                                            ImageSelectorLauncher.selectedImages.add(mediaItem);
                                            activity.favoriteButton.setImageResource(R.drawable.ic_favorite_select);
                                            activity.isFavorite = true;
                                            activity.saveFavorites();
                                            ToastUtils.makeText(activity, activity.getResources().getString(R.string.add_to_text) + " \"My favorites\" " + activity.getResources().getString(R.string.folder_text), Toast.LENGTH_SHORT).show();
                                            break;
                                        }
                                    }
                                } else {
                                    mediaItem.time = imageDateAdded;
                                    mediaItem.duration = 0L;
                                    ImageSelectorLauncher.selectedImages.add(mediaItem);
                                    activity.favoriteButton.setImageResource(R.drawable.ic_favorite_select);
                                    activity.isFavorite = true;
                                    activity.saveFavorites();
                                    ToastUtils.makeText(activity, activity.getResources().getString(R.string.add_to_text) + " \"My favorites\" " + activity.getResources().getString(R.string.folder_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                    }
                    // Written after adding a favorite or after a caught exception. A removal
                    // returns earlier and never reaches this line.
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            case 14: {
                long now = System.currentTimeMillis();
                if (now - activity.lastClickTime > 500) {
                    String appTag = ConfigUtils.appTag;
                    ShowProductionImageActivity.shareToApp(activity, "com.facebook.katana");
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
            // Handles every action code not listed above.
            default: {
                long now = System.currentTimeMillis();
                if (now - activity.lastClickTime > 500) {
                    String appTag = ConfigUtils.appTag;
                    ShowProductionImageActivity.shareToApp(activity, "com.instagram.android");
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                break;
            }
        }
    }
}
