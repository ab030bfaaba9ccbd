/*
 * Handles the clicks on the media picker screen with one listener class. The action number given
 * at construction picks the branch: confirm the selection into
 * ImageSelectorLauncher.selectedImages, scroll the grid to the top, switch between the two
 * ViewPager tabs, go back, cancel the selection, share the selected files, or ask whether to
 * delete them. All branches read and change state held on ImageProductionActivity, mainly its
 * mediaAdapter's selection and the views that show selection mode. Every branch except the two tab
 * switches uses the activity's lastClickTime, so a handled click in one branch also blocks the
 * others for 500 ms.
 */
package app.landetix;

import app.ui.DismissDialogListener;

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

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.image.singleselector.ImageProductionActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.action.ClickActionListener;
import app.core.DensityUtils;
import app.mediaholder.ImageSelectorLauncher;
import app.mediaitem.MediaItem;
import app.camera.ui.MediaAdapter;

/**
 * One instance is made per view and action. Action values 0 through 6 each have their own branch,
 * and any other value opens the delete dialog.
 */
public final class LandeTixClickListener implements View.OnClickListener {
    public final int action;
    public final ImageProductionActivity activity;

    public LandeTixClickListener(ImageProductionActivity landeTixActivity, int i) {
        this.action = i;
        this.activity = landeTixActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                long currentTimeMillis = System.currentTimeMillis();
                ImageProductionActivity activity = this.activity;
                // Debounce: a click is handled only when more than 500 ms have passed since the
                // last handled one. With lastClickTime at 1000, clicks at 1300 and 1500 are
                // dropped and a click at 1501 runs. Dropped clicks don't move lastClickTime, so
                // they don't extend the wait.
                if (currentTimeMillis - activity.lastClickTime > 500) {
                    // Confirm branch. With a null or empty selection, only lastClickTime changes.
                    ArrayList selectedItems = activity.mediaAdapter.selectedItems;
                    if (selectedItems != null && selectedItems.size() > 0) {
                        for (int i = 0; i < selectedItems.size(); i++) {
                            // A fresh MediaItem copies only the path; time and duration are filled
                            // from MediaStore below.
                            MediaItem mediaItem = new MediaItem();
                            mediaItem.path = ((MediaItem) selectedItems.get(i)).path;
                            try {
                                if (SaveBitmapUtils.isImagePath(mediaItem.path)) {
                                    // Scans every image row in MediaStore and keeps date_added
                                    // from the last row whose _data equals the file path. With no
                                    // match, dateAdded stays 0.
                                    Cursor cursor = activity.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "date_added"}, null, null, null);
                                    File file = new File(mediaItem.path);
                                    long dateAdded = 0;
                                    if (cursor != null) {
                                        try {
                                            while (cursor.moveToNext()) {
                                                if (file.getPath().equals(cursor.getString(cursor.getColumnIndexOrThrow("_data")))) {
                                                    dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                                                }
                                            }
                                        } finally {
                                            // Closed in finally, so the cursor is released even if
                                            // a column lookup throws.
                                            cursor.close();
                                        }
                                    }
                                    mediaItem.time = dateAdded;
                                    mediaItem.duration = 0L;
                                    // Appended to the static list shared with
                                    // ImageSelectorLauncher, so entries from earlier confirms stay
                                    // in it. Any exception for an item skips adding that item and
                                    // moves on to the next.
                                    ImageSelectorLauncher.selectedImages.add(mediaItem);
                                } else {
                                    // Any path that isImagePath rejects is treated as a video and
                                    // looked up in the video table, which also supplies the
                                    // duration. A missing match leaves both values at 0.
                                    Cursor cursor = activity.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "duration", "date_added"}, null, null, null);
                                    File file = new File(mediaItem.path);
                                    long duration = 0;
                                    long dateAdded = 0;
                                    if (cursor != null) {
                                        try {
                                            while (cursor.moveToNext()) {
                                                if (file.getPath().equals(cursor.getString(cursor.getColumnIndexOrThrow("_data")))) {
                                                    dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                                                    duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                                                }
                                            }
                                        } finally {
                                            cursor.close();
                                        }
                                    }
                                    mediaItem.time = dateAdded;
                                    mediaItem.duration = duration;
                                    ImageSelectorLauncher.selectedImages.add(mediaItem);
                                }
                            } catch (Exception e) {
                            }
                        }
                        // Leaves selection mode: the bottom bar and title are shown, and the confirm and
                        // selection views are hidden.
                        activity.bottomBar.setVisibility(View.VISIBLE);
                        activity.titleView.setVisibility(View.VISIBLE);
                        activity.confirmView.setVisibility(View.GONE);
                        activity.selectionBar.setVisibility(View.GONE);
                        activity.selectionDivider.setVisibility(View.GONE);
                        activity.selectionCountView.setVisibility(View.GONE);
                        // The adapter flags are reset before notifyDataSetChanged so the redraw
                        // sees them; selectedItems is cleared only after the redraw call.
                        activity.mediaAdapter.selectMode = false;
                        activity.mediaAdapter.highlightPositions = null;
                        activity.mediaAdapter.notifyDataSetChanged();
                        activity.mediaAdapter.selectedItems.clear();
                        activity.refreshSelection();
                        // Drop duplicate entries while keeping their order
                        ArrayList<MediaItem> images = ImageSelectorLauncher.selectedImages;
                        ArrayList<MediaItem> uniqueImages = new ArrayList<>();
                        Iterator<MediaItem> it = images.iterator();
                        while (it.hasNext()) {
                            MediaItem next = it.next();
                            // contains compares with MediaItem.equals, so that method decides what
                            // counts as a duplicate, and the first occurrence wins. Example: [a,
                            // b, a] becomes [a, b].
                            if (!uniqueImages.contains(next)) {
                                uniqueImages.add(next);
                            }
                        }
                        // The static field is replaced by the new list, so any code still holding
                        // the old list reference keeps the version with duplicates.
                        ImageSelectorLauncher.selectedImages = uniqueImages;
                    }
                    activity.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            // Scroll-to-top branch. A null adapter, item list or RecyclerView just skips the
            // scroll but still counts as a handled click.
            case 1: {
                long currentTimeMillis = System.currentTimeMillis();
                ImageProductionActivity activity = this.activity;
                if (currentTimeMillis - activity.lastClickTime > 500) {
                    MediaAdapter mediaAdapter = activity.mediaAdapter;
                    if (mediaAdapter != null) {
                        ArrayList items = mediaAdapter.items;
                        if (items != null) {
                            // Lists over 10 items jump to position 10 before the smooth scroll to
                            // 0; shorter lists only scroll smoothly.
                            if (items.size() > 10) {
                                RecyclerView recyclerView = activity.recyclerView;
                                if (recyclerView != null) {
                                    // The instant jump leaves the animated part covering only
                                    // positions 10 down to 0, however long the list is.
                                    recyclerView.scrollToPosition(10);
                                    activity.recyclerView.smoothScrollToPosition(0);
                                }
                            } else {
                                RecyclerView recyclerView = activity.recyclerView;
                                if (recyclerView != null) {
                                    recyclerView.smoothScrollToPosition(0);
                                }
                            }
                        }
                    }
                    activity.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            // Image tab: selects page 0, gives the image tab the selected styling and the video
            // tab the unselected styling. There is no debounce here, so repeated taps just apply
            // the same state again.
            case 2: {
                ImageProductionActivity activity = this.activity;
                activity.viewPager.setCurrentItem(0);
                activity.imageTabBackground.setBackgroundResource(R.drawable.default_roundrect_bg);
                activity.imageTabIcon.setColorFilter(-1);
                activity.imageTabText.setTextColor(-1);
                activity.videoTabBackground.setBackgroundResource(R.drawable.unsel_roundrect_bg);
                activity.videoTabIcon.setColorFilter(-10922411);
                activity.videoTabText.setTextColor(-10922411);
                return;
            }
            // Video tab: mirror of the branch above for page 1. Both branches must set the same
            // six views, so that switching back and forth leaves no stale styling.
            case 3: {
                ImageProductionActivity activity = this.activity;
                activity.viewPager.setCurrentItem(1);
                activity.videoTabBackground.setBackgroundResource(R.drawable.default_roundrect_bg);
                activity.videoTabIcon.setColorFilter(-1);
                activity.videoTabText.setTextColor(-1);
                activity.imageTabBackground.setBackgroundResource(R.drawable.unsel_roundrect_bg);
                activity.imageTabIcon.setColorFilter(-10922411);
                activity.imageTabText.setTextColor(-10922411);
                return;
            }
            case 4: {
                long currentTimeMillis = System.currentTimeMillis();
                ImageProductionActivity activity = this.activity;
                if (currentTimeMillis - activity.lastClickTime > 500) {
                    // Same steps as LandeTixRunnable mode 0; keep both in step.
                    if (activity.inAlbumPage) {
                        activity.maskView.setVisibility(View.VISIBLE);
                        activity.maskView.setAlpha(0.0f);
                        activity.viewPager.setCurrentItem(1);
                        activity.inAlbumPage = false;
                        activity.viewPager.setIsCanScroll(true);
                        activity.titleView.setText(activity.getResources().getString(R.string.albums));
                        activity.albumPageShown = true;
                    } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("notification", false)) {
                        Intent intent = new Intent("start_main_activity");
                        // setPackage limits the broadcast to receivers in this app.
                        intent.setPackage(activity.getPackageName());
                        activity.sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent("finish_production_activity");
                        intent.setPackage(activity.getPackageName());
                        activity.sendBroadcast(intent);
                        activity.finish();
                        // The exit animation is set right after finish, with no enter animation.
                        activity.overridePendingTransition(0, R.anim.activity_out);
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("from_homepage_edit", false).apply();
                    }
                    activity.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            // Cancel branch: leaves selection mode the same way the confirm branch does, but
            // copies nothing into selectedImages.
            case 5: {
                long currentTimeMillis = System.currentTimeMillis();
                ImageProductionActivity activity = this.activity;
                if (currentTimeMillis - activity.lastClickTime > 500) {
                    activity.bottomBar.setVisibility(View.VISIBLE);
                    activity.titleView.setVisibility(View.VISIBLE);
                    activity.confirmView.setVisibility(View.GONE);
                    activity.selectionBar.setVisibility(View.GONE);
                    activity.selectionDivider.setVisibility(View.GONE);
                    activity.selectionCountView.setVisibility(View.GONE);
                    activity.mediaAdapter.selectMode = false;
                    activity.mediaAdapter.highlightPositions = null;
                    activity.mediaAdapter.notifyDataSetChanged();
                    ArrayList<MediaItem> selectedItems = activity.mediaAdapter.selectedItems;
                    // Clearing is skipped for an empty list, and a null list is left as it is.
                    if (selectedItems != null && selectedItems.size() > 0) {
                        selectedItems.clear();
                    }
                    activity.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            // Share branch. It is wrapped in a try, so any failure returns without updating
            // lastClickTime and the next click can retry at once.
            case 6: {
                ImageProductionActivity activity = this.activity;
                try {
                    if (System.currentTimeMillis() - activity.lastClickTime > 500) {
                        ArrayList<MediaItem> selectedItems = activity.mediaAdapter.selectedItems;
                        ArrayList<Uri> uris = new ArrayList<>();
                        boolean hasVideo = false;
                        // The selection stays as it is after sharing; nothing in this branch
                        // clears it.
                        if (selectedItems != null && selectedItems.size() > 0) {
                            for (int i = 0; i < selectedItems.size(); i++) {
                                String path = selectedItems.get(i).path;
                                // Paths that isImagePath accepts become image URIs; all others are
                                // treated as video and set hasVideo. Files that don't exist or
                                // aren't regular files are skipped without notice.
                                if (SaveBitmapUtils.isImagePath(path)) {
                                    File file = new File(path);
                                    if (file.exists() && file.isFile()) {
                                        // On API 24 and above, content URIs come from
                                        // SaveBitmapUtils; below that, plain file URIs are used.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            uris.add(SaveBitmapUtils.getImageContentUri(activity, file.getAbsolutePath()));
                                        } else {
                                            uris.add(Uri.fromFile(file));
                                        }
                                    }
                                } else {
                                    File file = new File(path);
                                    if (file.exists() && file.isFile()) {
                                        hasVideo = true;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            uris.add(SaveBitmapUtils.getVideoContentUri(activity, file.getAbsolutePath()));
                                        } else {
                                            uris.add(Uri.fromFile(file));
                                        }
                                    }
                                }
                            }
                        }
                        // With no usable file, no intent is sent, but the click still counts.
                        if (uris.size() > 0) {
                            if (uris.size() != 1) {
                                try {
                                    Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                                    intent.setType(hasVideo ? "*/*" : "image/*");
                                    intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.image_share));
                                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                                    // The chooser wraps the intent, and a failure to start it is
                                    // swallowed.
                                    activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.image_share)));
                                } catch (Exception e) {
                                }
                            } else {
                                boolean isVideo = uris.get(0).getPath().contains("video/");
                                try {
                                    if (isVideo) {
                                        Intent intent = new Intent("android.intent.action.SEND");
                                        intent.setType("video/*");
                                        intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.image_share));
                                        intent.putExtra("android.intent.extra.STREAM", uris.get(0));
                                        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.image_share)));
                                    } else {
                                        Intent intent = new Intent("android.intent.action.SEND");
                                        intent.setType("image/*");
                                        intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.image_share));
                                        intent.putExtra("android.intent.extra.STREAM", uris.get(0));
                                        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.image_share)));
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        activity.lastClickTime = System.currentTimeMillis();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            // Any other action value asks for confirmation of the delete in a dialog.
            default: {
                long currentTimeMillis = System.currentTimeMillis();
                ImageProductionActivity activity = this.activity;
                if (currentTimeMillis - activity.lastClickTime > 500) {
                    View dialogView = View.inflate(activity, R.layout.dialog_delete_x, null);
                    TextView messageView = dialogView.findViewById(R.id.delete_msg);
                    TextView cancelView = dialogView.findViewById(R.id.cancel);
                    TextView deleteView = dialogView.findViewById(R.id.delete);
                    try {
                        // More than one selected item picks the plural text. An exception here,
                        // such as a null list, falls back to the single-item text.
                        if (activity.mediaAdapter.selectedItems.size() > 1) {
                            messageView.setText(R.string.gallery_delete_more_tips);
                        } else {
                            messageView.setText(R.string.gallery_delete_one_tips);
                        }
                    } catch (Exception e) {
                        messageView.setText(R.string.gallery_delete_one_tips);
                    }
                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(dialogView);
                    // The window background is transparent, so only the inflated layout's own
                    // background shows.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Looks up the platform title divider by its resource name. The null check
                    // covers a lookup that finds no view.
                    View titleDivider = dialog.findViewById(activity.getResources().getIdentifier("android:id/titleDivider", null, null));
                    if (titleDivider != null) {
                        titleDivider.setBackgroundColor(0);
                    }
                    // Cancel gets a DismissDialogListener for this dialog, and delete gets a
                    // ClickActionListener that holds this listener and the dialog.
                    cancelView.setOnClickListener(new DismissDialogListener(dialog, 13));
                    deleteView.setOnClickListener(new ClickActionListener(this, 7, dialog));
                    try {
                        // The window attributes are changed after show() and applied with
                        // setAttributes. The width is the rounded pixel value that
                        // DensityUtils.dpToPx returns for 305.
                        dialog.show();
                        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                        attributes.width = Math.round(DensityUtils.dpToPx(activity, 305.0f));
                        attributes.height = -2;
                        attributes.gravity = 16;
                        // The back key cancels the dialog, but a touch outside it does not.
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setAttributes(attributes);
                        ConfigUtils.applyWindowFlags(dialog.getWindow());
                    } catch (Exception e) {
                    }
                    activity.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
        }
    }
}
