/*
 * Handles clicks for many lists and dialogs in the camera, collage, sticker, font, filter and
 * settings screens, choosing one behaviour per instance from the integer kind fixed at
 * construction. Each constructor stores an owner object (adapter or dialog), an item position and
 * a per-item object. onClick casts these to the types its branch expects, so a listener built with
 * the wrong kind fails with a ClassCastException only when clicked. Results are shared outward
 * through the default SharedPreferences, MainActivity.iconStates, the AppFlags statics, adapter
 * refreshes and broadcasts restricted to the app's own package, which other screens listen for.
 */
package app.camera.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;



import com.base.common.utils.ConfigUtils;
import com.base.common.utils.LivePhotoUtils;
import com.camera.x.R;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.ss.camera.MainActivity;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;

import app.support.AnalyticsLogger;
import app.support.DownloadDialogs;
import app.support.PuzzleLayoutFactory;

import app.core.AppFlags;
import app.core.DensityUtils;
import app.core.FeatureFlags;
import app.core.ConfigFileReader;
import app.core.ValueFormatter;

import app.crop.StickerFragment;

import app.beauty.BeautyItemListener;


import app.camera.listeners2.SensorHolder;

import app.camera.adapter.BeautyAdapter;
import app.camera.adapter.ImageViewHolder;
import app.camera.adapter.ListItemViewHolder;
import app.camera.adapter.SettingAdapter;
import app.camera.adapter.StickerAdapter2;

import player.MediaPlayer;


import app.camera.ui.MediaViewHolder;
import app.camera.ui.ModeListAdapter;
import app.camera.ui.PlayerEventListener;

import app.edit.listeners.StickerItemViewHolder;
import app.edit.listeners.StickerStoreAdapter;


import app.geometry.ConstraintSet;

import puzzle.PuzzleLayoutInfo;

import layout.PuzzleLayout;

import app.ui.DialogActionListener;

import app.window.ToastUtils;

import app.filter.shop.FilterShopAdapter;
import app.filter2.FilterGroupInfo;

import app.background.TypefaceResources;

import app.sticker6.StickerPaths;

import app.colorpicker.ColorSelectListener;

import app.picker.adapter.PanelAdapter;

import app.ai.tasks.ActionHandler;
import app.ai.tasks.AiTaskCallback;

import app.camera.ui2.CameraUiController;

import prefs.AppPrefs;

import camera.CameraGlView;

import filter.FilterType;



import util.PathUtils;

import files.FileUtils2;

import app.sticker2.StickerAdapter;

/**
 * The fields are final, so one instance is bound to one position and one kind. A recycled row that
 * now shows a different item needs a new listener, or a click will act on the old position.
 */
public final class ItemClickListener implements View.OnClickListener {
    // Selects which click behaviour onClick runs.
    public final int kind;
    /**
     * The adapter that owns the clicked row, or the dialog for kind 13. Branches cast it to the
     * adapter class they expect, and read their shared state (selection, lists, context) from it.
     */
    public final Object host;
    /**
     * The adapter position of the clicked item. Branches use it to index into lists and arrays, so
     * it must be in range for the data the host holds when the click arrives.
     */
    public final int index;
    /**
     * Per-item payload whose type depends on kind: a layout model, a path string, a view holder,
     * or a Context for kind 13.
     */
    public final Object data;

    /**
     * Used when the branch needs an item value, such as a ConstraintSet, PuzzleLayoutInfo, sticker
     * path or FilterGroupInfo, rather than the row's view holder.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, int index, Object data, int kind) {
        this.kind = kind;
        this.host = adapter;
        this.index = index;
        this.data = data;
    }

    /**
     * Same fields as the first constructor, but data holds the row's view holder. Branches use it
     * to reach the item view, to rebind a row, or to show an image on it.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int index, int kind) {
        this.kind = kind;
        this.host = adapter;
        this.data = holder;
        this.index = index;
    }

    /**
     * Always builds a kind 13 listener, so the click runs dismissPrimeDialog, with data holding
     * the Context used for the broadcast and host holding the dialog to close.
     */
    public ItemClickListener(int index, Context context, Dialog dialog) {
        this.kind = 13;
        this.index = index;
        this.data = context;
        this.host = dialog;
    }

    /**
     * Runs for kind 11. Index 0 shows the built-in watermark stickers; any other index shows a sticker folder that
     * is already downloaded, or asks for a download or purchase. Clicking the entry that is
     * already selected (defaultIndex) does nothing.
     */
    private void handleModeSelect(View myFileBeanList) {
        // For this kind, data holds the row's holder. It is cast further to ImageViewHolder when a
        // download or buy dialog needs it.
        BaseViewHolder adapter = (BaseViewHolder) this.data;
        StickerAdapter2 folderList = (StickerAdapter2) this.host;
        int index = this.index;
        int background = 0;
        if (index == background) {
            // Clicking index 0 when it is already selected does nothing. Otherwise the built-in
            // stickers are listed, and selectedPath keeps its previous value.
            if (folderList.defaultIndex != index) {
                AiTaskCallback callbackHolder = folderList.listener;
                View itemView = adapter.itemView;
                CameraUiController controller = (CameraUiController) callbackHolder.target;
                MainActivity activity = controller.activity;
                // Logs the sticker type at this index before loading, so the event is recorded
                // even if loading later changes nothing.
                AnalyticsLogger.log(controller.stickerTypes[index]);
                controller.loadWatermarkStickers();
                folderList.defaultIndex = index;
                // AppFlags.selectedIndex is a process-wide copy of the adapter's defaultIndex, so
                // other screens can read the choice without this adapter.
                AppFlags.selectedIndex = index;
                folderList.notifyDataSetChanged();
            }
        } else if (folderList.defaultIndex != index) {
            // The folder counts as downloaded when StickerPaths reports stickerNames[index] under
            // the application context. Otherwise the branch falls through to the purchase and
            // download checks below.
            if (StickerPaths.isStickerDownloaded(folderList.context.getApplicationContext(), folderList.stickerNames[index])) {

                // The folder path is the sticker directory, the platform separator, then the
                // folder name. For a directory "/d/stickers" and the name "n", the result is
                // "/d/stickers/n".
                String background1 = StickerPaths.getStickerDir(folderList.context.getApplicationContext()) + File.separator + folderList.stickerNames[index];
                AiTaskCallback callbackHolder = folderList.listener;
                View itemView = adapter.itemView;
                CameraUiController controller = (CameraUiController) callbackHolder.target;
                MainActivity activity = controller.activity;
                AnalyticsLogger.log(controller.stickerTypes[index]);
                // The selection and the stored path are updated only when loading succeeds.
                try {
                    controller.loadStickerFiles(background1);
                } catch (Exception e) {
                    return;
                }
                folderList.defaultIndex = index;
                AppFlags.selectedIndex = index;
                AppFlags.selectedPath = background1;
                folderList.notifyDataSetChanged();
            } else if (index == 1) {
                SharedPreferences background1 = PreferenceManager.getDefaultSharedPreferences(folderList.context);
                boolean isSubscription = background1.getBoolean("is_prime_month", false);

                if (isSubscription) {
                    StickerAdapter2.showDownloadDialog(index, (ImageViewHolder) adapter, folderList);

                } else {
                    StickerAdapter2.showBuyDialog(folderList, folderList.context, index);
                }
            } else if (index == 2) {

                SharedPreferences background1 = PreferenceManager.getDefaultSharedPreferences(folderList.context);
                boolean isSubscription = background1.getBoolean("is_prime_month", false);

                if (isSubscription) {
                    StickerAdapter2.showDownloadDialog(index, (ImageViewHolder) adapter, folderList);
                } else {
                    StickerAdapter2.showBuyDialog(folderList, folderList.context, index);
                }
            } else {
                // Any other folder that is not downloaded yet goes straight to the download
                // dialog, with no subscription check.
                StickerAdapter2.showDownloadDialog(index, (ImageViewHolder) adapter, folderList);
            }
        }
    }

    /**
     * For index 1 or 2, asks the app to show its prime screen through a package-local broadcast.
     * For any index, the dialog in host is dismissed afterward.
     */
    private void dismissPrimeDialog(View myFileBeanList) {
        Context adapter = (Context) this.data;
        int index = this.index;
        if (index == 1) {
            // setPackage keeps the "show_prime_view" broadcast inside this app, so only this app's
            // receivers get it.
            adapter.sendBroadcast(new Intent("show_prime_view").setPackage(adapter.getPackageName()));
        } else if (index == 2) {
            adapter.sendBroadcast(new Intent("show_prime_view").setPackage(adapter.getPackageName()));
        }

        ((Dialog) this.host).dismiss();
    }

    /**
     * Stores the white balance value at index from the SensorHolder's list, then reloads camera
     * settings so the value takes effect before the UI reports it.
     */
    private void applyWhiteBalance(View myFileBeanList) {
        SensorHolder adapter = (SensorHolder) ((SettingAdapter) this.host).listener;
        View folderList = ((RecyclerView.ViewHolder) this.data).itemView;
        MainActivity listener = adapter.activity;
        SharedPreferences.Editor background = PreferenceManager.getDefaultSharedPreferences(listener).edit();
        String worker = (String) adapter.list.get(this.index);
        // When FeatureFlags is enabled, the value is written under two keys in one editor, so both
        // are saved by the same apply.
        background.putString("preference_white_balance", worker);
        if (FeatureFlags.isEnabled()) {
            background.putString("preference_camera2_white_balance_record_value", worker);
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // reloadSettings on the next line already reads the new value.
        background.apply();
        listener.reloadSettings();

        // The white balance list adapter may not exist yet, so it is refreshed only when present.
        BaseListAdapter preference = listener.uiController.whiteBalanceAdapter;
        if (preference != null) {
            preference.notifyDataSetChanged();
        }

        // Slot 8 of iconStates holds the white balance icon name. "auto" shows the plain icon and
        // any other value shows the selected one.
        if (worker.equals("auto")) {
            listener.iconStates.set(8, "white_balance");
        } else {
            listener.iconStates.set(8, "white_balance_selected");
        }

        AnalyticsLogger.log(worker);

        // ValueFormatter turns the stored value into the text shown by showHint with code 16.
        String string = ValueFormatter.format(worker);
        listener.showHint(16, string);

        // With the flag on, the "more" list is refreshed and the white balance list is shown again
        // so the new choice is visible in place.
        if (FeatureFlags.isEnabled()) {
            final BaseListAdapter adapter1 = listener.uiController.moreAdapter;
            if (adapter1 != null) {
                adapter1.notifyDataSetChanged();
            }
            listener.showList(R.id.rv_white_balance);
        }
    }

    @Override
    public void onClick(View view) {

        // Fields are copied into locals once. Every branch below reads these same three values.
        Object info = data;
        Object info1 = host;
        int info2 = index;

        switch (kind) {
            case 0: {
                // refresh runs once with the old selectedIndex and again with the new one.
                // selectedIndex is set between the two calls.
                PuzzleAdapter background = (PuzzleAdapter) info1;
                background.refresh();
                background.selectedIndex = info2;
                background.refresh();

                // With no PuzzleActivityListener set, the selection still changes and the
                // broadcast below is still sent, but the activity views are left as they are.
                PuzzleActivityListener background1 = (PuzzleActivityListener) background.listener;

                if (background1 != null) {
                    ConstraintSet background2 = (ConstraintSet) info;
                    String worker = background2.name;
                    PuzzleActivity listener = background1.activity;
                    try {
                        // layoutMode 2 goes with the collage view. Case 1 uses mode 0 with the
                        // puzzle view. Each branch shows its own view and hides the other three.
                        if (listener.layoutMode != 2) {
                            listener.layoutMode = 2;
                        }
                        listener.collageView.setVisibility(View.VISIBLE);
                        listener.puzzleView.setVisibility(View.GONE);
                        listener.panelView.setVisibility(View.GONE);
                        listener.extraView.setVisibility(View.GONE);
                        // The model is stored on the activity and also given to the view.
                        // fitAllPieces lays out the pieces before invalidate asks for a redraw.
                        listener.collageModel = background2;
                        listener.collageView.setCollageLayoutModel(background2);
                        listener.collageView.fitAllPieces();
                        listener.collageView.invalidate();
                        String Exceptions = ConfigUtils.TAG;
                    } catch (Exception e) {
                    }
                }

                // This broadcast is sent even if the view switch above threw and was swallowed, so
                // receivers hear about every click.
                Intent listener1 = new Intent("receiver_free_path_item_click");
                listener1.setPackage(background.context.getPackageName());
                background.context.sendBroadcast(listener1);
                break;
            }

            case 1: {
                PuzzleAdapter background2 = (PuzzleAdapter) info1;
                background2.refresh();
                background2.selectedIndex = info2;
                background2.refresh();

                PuzzleActivityListener background3 = (PuzzleActivityListener) background2.listener;
                if (background3 != null) {
                    // The layout is built from the item count and layoutIndex. For example, 3
                    // items with layoutIndex 2 calls PuzzleLayoutFactory.create(3, 2). If that
                    // call throws, puzzleLayout and the view mode are left unchanged.
                    PuzzleLayoutInfo background4 = (PuzzleLayoutInfo) info;
                    int worker = background4.layoutIndex;
                    PuzzleActivity listener = background3.activity;
                    // customLayout is cleared and the views are switched only after the layout
                    // has been built.
                    try {
                        // The factory result is assigned to the activity's puzzleLayout field and
                        // cast back to PuzzleLayout in one expression, so the same object is then
                        // given to the puzzle view.
                        PuzzleLayout puzzleLayout = (PuzzleLayout) (listener.puzzleLayout = PuzzleLayoutFactory.create(background4.items.size(), worker));
                        listener.customLayout = false;
                        if (listener.layoutMode != 0) {
                            listener.layoutMode = 0;
                        }
                        listener.puzzleView.setVisibility(View.VISIBLE);
                        listener.panelView.setVisibility(View.GONE);
                        listener.collageView.setVisibility(View.GONE);
                        listener.extraView.setVisibility(View.GONE);
                        listener.puzzleView.setPuzzleLayout(puzzleLayout);
                        listener.puzzleView.refreshLayout();

                        String Exceptions = ConfigUtils.TAG;
                    } catch (Exception e) {
                    }
                }

                // Sent after the layout attempt whether or not it succeeded, like the case 0
                // broadcast.
                Intent listener2 = new Intent("receiver_puzzle_item_click");
                listener2.setPackage(background2.context.getPackageName());
                background2.context.sendBroadcast(listener2);
                break;
            }

            case 2: {
                // The editable flag is read inside a try. If reading it fails, the click returns
                // before any selection change.
                StickerAdapter background5 = (StickerAdapter) info1;
                boolean adapter;
                try {
                    adapter = background5.editable;
                } catch (Exception e) {
                    return;
                }
                // data is a sticker path string, passed on as-is to the fragment's pickImage.
                String listener1 = (String) info;
                try {

                    // Only editable mode at index 0 calls pickImage with true, and it leaves
                    // selectedPosition unchanged. Every other combination of editable and editing
                    // selects the row, refreshes the adapter and calls pickImage with false.
                    if (adapter) {
                        if (info2 == 0) {
                            StickerFragment info3 = (StickerFragment) background5.host;
                            if (info3 != null) {
                                info3.pickImage(listener1, true);
                            }
                        } else {
                            if (background5.editing) {
                                background5.selectedPosition = info2;
                                background5.notifyDataSetChanged();
                                StickerFragment folderList = (StickerFragment) background5.host;
                                if (folderList != null) {
                                    folderList.pickImage(listener1, false);
                                }
                            } else {
                                background5.selectedPosition = info2;
                                background5.notifyDataSetChanged();
                                StickerFragment folderList = (StickerFragment) background5.host;
                                if (folderList != null) {
                                    folderList.pickImage(listener1, false);
                                }
                            }
                        }
                    } else {
                        if (background5.editing) {
                            background5.selectedPosition = info2;
                            background5.notifyDataSetChanged();
                            StickerFragment folderList = (StickerFragment) background5.host;
                            if (folderList != null) {
                                folderList.pickImage(listener1, false);
                            }
                        } else {
                            background5.selectedPosition = info2;
                            background5.notifyDataSetChanged();
                            StickerFragment folderList = (StickerFragment) background5.host;
                            if (folderList != null) {
                                folderList.pickImage(listener1, false);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            }

            case 6: {
                // Same flow as case 2. Index 0 in editable mode calls loadStickerImage with true
                // without selecting, and any other click selects the row and loads with false.
                StickerAdapter background6 = (StickerAdapter) info1;
                boolean adapter;
                try {
                    adapter = background6.editable;
                } catch (Exception e) {
                    return;
                }
                String listener3 = (String) info;
                // Same rules as case 2, but the listener is an app.sticker4.StickerFragment. A listener of another
                // type fails the cast inside this try, and the click then has no effect.
                try {
                    if (adapter) {
                        if (info2 == 0) {
                            app.sticker4.StickerFragment info3 = (app.sticker4.StickerFragment) background6.host;
                            if (info3 != null) {
                                info3.loadStickerImage(listener3, true);
                            }
                        } else {
                            if (background6.editing) {
                                background6.selectedPosition = info2;
                                background6.notifyDataSetChanged();

                                app.sticker4.StickerFragment folderList = (app.sticker4.StickerFragment) background6.host;
                                if (folderList != null) {
                                    folderList.loadStickerImage(listener3, false);
                                }
                            } else {
                                background6.selectedPosition = info2;
                                background6.notifyDataSetChanged();

                                app.sticker4.StickerFragment folderList = (app.sticker4.StickerFragment) background6.host;
                                if (folderList != null) {
                                    folderList.loadStickerImage(listener3, false);
                                }
                            }
                        }
                    } else {
                        if (background6.editing) {
                            background6.selectedPosition = info2;
                            background6.notifyDataSetChanged();

                            app.sticker4.StickerFragment folderList = (app.sticker4.StickerFragment) background6.host;
                            if (folderList != null) {
                                folderList.loadStickerImage(listener3, false);
                            }
                        } else {
                            background6.selectedPosition = info2;
                            background6.notifyDataSetChanged();

                            app.sticker4.StickerFragment folderList = (app.sticker4.StickerFragment) background6.host;
                            if (folderList != null) {
                                folderList.loadStickerImage(listener3, false);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            }

            case 3: {
                // extra holds the MediaPlayer last started from this adapter. It is released and
                // cleared first, so at most one player is alive per adapter.
                ModeListAdapter background7 = (ModeListAdapter) info1;
                MediaPlayer currentPlayer = (MediaPlayer) background7.extra;
                if (currentPlayer != null) {
                    currentPlayer.release();
                    background7.extra = null;
                }

                // The adapter's data is a list of live-photo file paths, and the entry at index is
                // the clicked photo.
                String worker1 = (String) ((ArrayList) background7.data).get(info2);
                // The extracted video always goes to motion_photo.mp4 in the app's external files
                // directory. The file is created if missing and reused on every click.
                String worker2 = PathUtils.concat(new StringBuilder().append(background7.context.getExternalFilesDir(null).getAbsolutePath()),
                        File.separator, "motion_photo.mp4");
                if (!FileUtils2.exists(worker2)) {
                    FileUtils2.create(worker2);
                }

                LivePhotoUtils.extractVideo(worker1, worker2);
                MediaViewHolder mediaViewHolder = (MediaViewHolder) info;
                // The video view is sized to the on-screen bitmap rectangle so the clip covers the
                // displayed photo. A 720.6 by 540.9 rect gives 720 by 540, since the cast to int
                // truncates.
                RectF bitmapRect = mediaViewHolder.imageView.getBitmapRect();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mediaViewHolder.videoView.getLayoutParams();
                params.width = (int) bitmapRect.width();
                params.height = (int) bitmapRect.height();
                mediaViewHolder.videoView.setLayoutParams(params);

                MediaPlayer background8;
                try {
                    // If the player cannot open the file, the click ends here. extra stays null
                    // because it was cleared above.
                    background8 = new MediaPlayer(worker2);
                } catch (java.io.IOException e) {
                    break;
                }
                // The new player is stored before playback starts, so the next click can release
                // it even if this one is still playing.
                background7.extra = background8;
                // The texture view is attached, playback starts at position 0, and the listener is
                // added before play-when-ready so it hears the start.
                TextureView videoView = mediaViewHolder.videoView;
                background8.setVideoTextureView(videoView);
                background8.seekTo(0L);
                background8.listeners.add(new PlayerEventListener(1, this));
                background8.A(true);
                break;
            }

            case 4: {
                StickerStoreAdapter background13 = (StickerStoreAdapter) info1;
                // downloadState 1 marks a category that is in the editor. Clicking such a row sets
                // it to 0 and rewrites the saved list.
                if (background13.activity.stickerItems.get(info2).downloadState == 1) {
                    background13.activity.stickerItems.get(info2).downloadState = 0;
                    background13.activity.listAdapter.notifyDataSetChanged();

                    StringBuilder background14 = new StringBuilder();
                    // Rebuilds the saved value from every item still at state 1, each name
                    // followed by a comma. Items a(1), b(0) and c(1) give "a,c,", including the
                    // trailing comma.
                    for (int i = 0; i < background13.activity.stickerItems.size(); i++) {
                        if (background13.activity.stickerItems.get(i).downloadState == 1) {
                            background14.append(background13.activity.stickerItems.get(i).name);
                            background14.append(",");
                        }
                    }
                    // The list is saved under the activity's prefKey. The "update_sticker_tab"
                    // broadcast then lets the editor reload its sticker tabs.
                    ConfigFileReader.save(background13.activity.prefKey, background14.toString());

                    Intent intent = new Intent("update_sticker_tab");
                    intent.setPackage(background13.activity.getPackageName());
                    background13.activity.sendBroadcast(intent);
                    ToastUtils.makeText(background13.activity, "Sticker category removed from editor", Toast.LENGTH_LONG).show();
                } else {
                    ((StickerItemViewHolder) (BaseViewHolder) info).rootView.performClick();
                }

                break;
            }

            case 5: {
                PanelAdapter background16 = (PanelAdapter) info1;
                Context background17 = ((Context) background16.context).getApplicationContext();
                String worker = TypefaceResources.typefaceDir;
                boolean Exceptions = false;
                String Exceptions1;
                // The preference keyed by the font file name at index holds the local font path. A
                // missing key gives null.
                Exceptions1 = PreferenceManager.
                        getDefaultSharedPreferences(background17).
                        getString(TypefaceResources.fileNames[info2], null);

                // A font counts as available only when a path is stored and that file still
                // exists. A stored path to a deleted file leads to a fresh download.
                if (Exceptions1 == null) {
                    Exceptions = false;
                } else {
                    File background18 = new File(Exceptions1);
                    if (background18.exists()) {
                        Exceptions = true;
                    }
                }
                // For an available font, the row is selected and redrawn, then the listener in
                // extra gets the index and the display name at that index.
                if (Exceptions) {
                    int listener = info2;
                    background16.selectedIndex = listener;
                    background16.notifyDataSetChanged();
                    ColorSelectListener colorListener = (ColorSelectListener) background16.extra;
                    if (colorListener != null) {
                        colorListener.onColorPicked(listener, ((String[]) background16.names)[listener]);
                    }
                } else {
                    // Without a network, only a short toast is shown. A failure while building or
                    // showing it is ignored so the click cannot crash.
                    if (!ConfigUtils.isNetworkAvailable(background17)) {
                        try {
                            ToastUtils.makeResText((Context) background16.context, R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    } else {
                        // The download uses the URL and file name at the same index into the URL
                        // and fileNames arrays, with the target folder being the app's files
                        // directory plus typefaceDir. The ActionHandler built with code 17 gets
                        // this listener as its second argument.
                        String string4 = TypefaceResources.urls[info2];
                        String info3 = background17.getFilesDir() + TypefaceResources.typefaceDir;
                        String name = TypefaceResources.fileNames[info2];
                        DownloadDialogs.showDecorDownloadDialog(background17, string4, info3, name, name, new ActionHandler(17, this), (Activity) background16.context);
                    }
                }

                break;
            }

            case 7: {
                BeautyItemListener background20 = ((BeautyAdapter) info1).listener;
                View worker25 = ((RecyclerView.ViewHolder) info).itemView;

                // The item position is the beauty level as text. "0" turns beauty off, and any
                // other value becomes the level passed to setBeauty.
                String Exceptions2 = String.valueOf(info2);
                AnalyticsLogger.log(Exceptions2);
                // With the flag enabled the same level is logged a second time, so analytics
                // record two events per click.
                if (FeatureFlags.isEnabled()) {
                    AnalyticsLogger.log(Exceptions2);
                }

                MainActivity mainActivity = (MainActivity) background20.activity;
                SurfaceView surfaceView = (SurfaceView) background20.surfaceView;
                if (Exceptions2.equals("0")) {
                    // Turning beauty off differs by flag. Without it, the GL view's filter is
                    // reset to FilterType.NONE. With it, the beauty level is set to "0".
                    if (!FeatureFlags.isEnabled()) {
                        CameraGlView b = (CameraGlView) surfaceView;
                        FilterType b1 = FilterType.NONE;
                        b.setFilter(b1);
                    } else {
                        CameraGlView b = (CameraGlView) surfaceView;
                        b.setBeauty("0");
                    }

                    // Slot 0 of iconStates holds the beauty icon name.
                    mainActivity.iconStates.set(0, "beauty");
                    mainActivity.showHint(16, "Beauty Off");
                    if (FeatureFlags.isEnabled()) {
                        mainActivity.uiController.setBeautyIcon(false);
                    }

                } else {
                    // enableBeauty runs before the level is set. For position 3 the view gets "3"
                    // and the hint reads "Beauty 3".
                    mainActivity.enableBeauty();
                    mainActivity.iconStates.set(0, "beauty_selected");
                    CameraGlView b = (CameraGlView) surfaceView;
                    b.setBeauty(Exceptions2);
                    mainActivity.showHint(16, "Beauty " + Exceptions2);
                    if (FeatureFlags.isEnabled()) {
                        mainActivity.uiController.setBeautyIcon(true);
                    }
                }

                // Without the flag, choosing a beauty level also resets the saved filter to
                // "Original". The listener's editor is shared, so both puts are saved by the one
                // apply below.
                if (!FeatureFlags.isEnabled()) {
                    ((SharedPreferences.Editor) background20.editor).putString("preference_filter", "Original");
                }
                ((SharedPreferences.Editor) background20.editor).putString("preference_beauty", Exceptions2);
                ((SharedPreferences.Editor) background20.editor).apply();

                // The filter list adapter is refreshed only if the UI controller has one.
                BeautyAdapter background22 = mainActivity.uiController.filterLoader;
                if (background22 != null) {
                    background22.notifyDataSetChanged();
                }

                break;
            }

            case 8: {
                BaseViewHolder holder = (BaseViewHolder) info;
                ModeListAdapter background25 = (ModeListAdapter) info1;
                // Position 0 opens settings. An open settings dialog is dismissed first, then
                // clickedSettings runs with a new, unattached View as its argument.
                if (info2 == 0) {
                    Dialog setting = ((MainActivity) background25.context).settingsDialog;
                    if (setting != null && setting.isShowing()) {
                        ((MainActivity) background25.context).settingsDialog.dismiss();
                    }
                    ((MainActivity) background25.context).clickedSettings(new View(((MainActivity) background25.context)));
                } else if (info2 == 1) {
                    background25.toggleProMode();
                } else {
                    MainActivity background26;
                    MainActivity background28;
                    // Burst shots cycle through 1, 2, 3, 4, 5 and 10. indexOf finds the stored
                    // value, the next entry is taken, and the last one wraps to the first.
                    if (info2 == 2) {
                        ListItemViewHolder worker28 = (ListItemViewHolder) holder;
                        background26 = (MainActivity) background25.context;
                        if (FeatureFlags.isEnabled()) {
                            ArrayList listener19 = new ArrayList<>();
                            listener19.add("1");
                            listener19.add("2");
                            listener19.add("3");
                            listener19.add("4");
                            listener19.add("5");
                            listener19.add("10");
                            SharedPreferences listener20 = PreferenceManager.getDefaultSharedPreferences(background26);
                            String Exceptions3 = listener20.getString("preference_burst_mode", "1");
                            SharedPreferences.Editor adapter29 = listener20.edit();
                            // A stored "5" becomes "10" and "10" wraps to "1". An unknown stored
                            // value gives -1, which steps to 0 and becomes "1".
                            int folderList28 = listener19.indexOf(Exceptions3);
                            if (folderList28 == listener19.size() - 1) {
                                folderList28 = 0;
                            } else {
                                folderList28++;
                            }

                            String intent4 = (String) listener19.get(folderList28);
                            adapter29.putString("preference_burst_mode", intent4);
                            adapter29.apply();
                            // Slot 6 of iconStates gets the count with an "x" suffix, such as
                            // "10x".
                            background26.iconStates.set(6, intent4 + "x");

                            if (!FeatureFlags.isEnabled()) {
                                if (intent4.equals("1")) {
                                    background26.showHint(16, background26.getResources().getString(R.string.burst_shooting) + " Off");
                                } else {
                                    background26.showHint(16, background26.getResources().getString(R.string.burst_shooting) + " " + intent4 + "x");
                                    String tag = ConfigUtils.TAG;
                                }
                            } else if (intent4.equals("1")) {
                                // A count of 1 is reported as burst shooting "Off". Other counts
                                // are reported with their suffix, such as "3x".
                                background26.showMessage(background26.getResources().getString(R.string.burst_shooting) + " Off");
                                String tag = ConfigUtils.TAG;
                            } else {
                                background26.showMessage(background26.getResources().getString(R.string.burst_shooting) + " " + intent4 + "x");
                                String tag = ConfigUtils.TAG;
                            }
                        }

                        // The row is rebound to icon slot 6 whether or not the flag allowed the
                        // preference to change.
                        background25.bindModeItem(worker28, 6);
                    } else if (info2 == 3) {
                        ListItemViewHolder worker29 = (ListItemViewHolder) holder;
                        background26 = (MainActivity) background25.context;
                        if (FeatureFlags.isEnabled()) {
                            // The timer cycles through 0, 3, 5, 10 and 15 seconds in the same way
                            // as burst. "15" wraps to "0", and an unknown stored value also
                            // becomes "0".
                            ArrayList listener22 = new ArrayList<>();
                            listener22.add("0");
                            listener22.add("3");
                            listener22.add("5");
                            listener22.add("10");
                            listener22.add("15");
                            SharedPreferences listener221 = PreferenceManager.getDefaultSharedPreferences(background26);
                            String Exceptions4 = listener221.getString("preference_timer", "0");
                            SharedPreferences.Editor adapter31 = listener221.edit();
                            int folderList31 = listener22.indexOf(Exceptions4);
                            if (folderList31 == listener22.size() - 1) {
                                folderList31 = 0;
                            } else {
                                ++folderList31;
                            }

                            String intent5 = (String) listener22.get(folderList31);
                            adapter31.putString("preference_timer", intent5);
                            adapter31.apply();
                            // Slot 4 of iconStates gets the seconds with an "s" suffix, such as
                            // "5s".
                            background26.iconStates.set(4, intent5 + "s");

                            if (!FeatureFlags.isEnabled()) {
                                String tag = ConfigUtils.TAG;
                                if (intent5.equals("0")) {
                                    background26.showHint(16, "Timer Off");
                                } else {
                                    background26.showHint(16, "Timer " + intent5 + "s");
                                }
                            } else if (intent5.equals("0")) {
                                // A timer of 0 is reported as "Timer Off". Any other value is
                                // reported with its seconds.
                                background26.showMessage("Timer Off");
                                String tag = ConfigUtils.TAG;
                            } else {
                                background26.showMessage("Timer " + intent5 + "s");
                                String tag = ConfigUtils.TAG;
                            }
                        }

                        background25.bindModeItem(worker29, 4);
                    } else if (info2 == 4) {
                        ListItemViewHolder worker30 = (ListItemViewHolder) holder;
                        background26 = (MainActivity) background25.context;
                        SharedPreferences background12 = PreferenceManager.getDefaultSharedPreferences(background26);
                        // If pro mode is showing, it is toggled off before the photo mode switch,
                        // so both modes are never shown together.
                        if (background12.getBoolean("preference_show_camera2_pro_mode", false)) {
                            background25.toggleProMode();
                        }

                        if (FeatureFlags.isEnabled()) {
                            background26.switchPhotoMode();
                        }

                        // The row is rebound to slot 3 before the HDR check, so the icon shows the
                        // new mode even while the tip dialog is open.
                        background25.bindModeItem(worker30, 3);
                        // The HDR tip appears only when the photo mode is HDR and
                        // "preference_camera2_hdr_tip" is still true, which is its default.
                        if (background12.getString("preference_photo_mode", "preference_photo_mode_std").equals("preference_photo_mode_hdr") && background12.getBoolean("preference_camera2_hdr_tip", true)) {
                            androidx.appcompat.app.AlertDialog.Builder background23 = new androidx.appcompat.app.AlertDialog.Builder(background26);
                            background23.setTitle(R.string.camera2_hdr_title);
                            background23.setMessage(R.string.camera2_hdr_tip);
                            background23.setCancelable(false);
                            DialogActionListener listener221 = new DialogActionListener(2, background26);
                            background23.setPositiveButton(R.string.camera2_hdr_ok, listener221);
                            Dialog dialog = background23.create();
                            // The window attributes are changed after show. The dialog is 305 dp
                            // wide, its height is WRAP_CONTENT (-2), and gravity 16 is
                            // Gravity.CENTER_VERTICAL.
                            dialog.show();
                            dialog.getWindow().setBackgroundDrawable(background26.getResources().getDrawable(R.drawable.dialog_bg));
                            WindowManager.LayoutParams params1 = dialog.getWindow().getAttributes();
                            params1.width = DensityUtils.dpToPx(305.0f);
                            params1.height = -2;
                            params1.gravity = 16;
                            // This overrides the builder's setCancelable(false). Back can close
                            // the dialog, but a touch outside it cannot.
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.getWindow().setAttributes(params1);
                            ConfigUtils.styleWindow(dialog.getWindow());
                        }
                    } else if (info2 == 5) {
                        background28 = (MainActivity) background25.context;
                        SharedPreferences background29 = PreferenceManager.getDefaultSharedPreferences(background28);
                        SharedPreferences.Editor listener223 = background29.edit();
                        // Face detection flips the stored boolean, which defaults to false. After
                        // apply, the in-memory value is already updated, so the read below reports
                        // the new state.
                        listener223.putBoolean("preference_face_detection", !background29.getBoolean("preference_face_detection", false));
                        listener223.apply();
                        if (background29.getBoolean("preference_face_detection", false)) {
                            background28.showMessage("Detect Face On");
                            String tag = ConfigUtils.TAG;
                        } else {
                            background28.showMessage("Detect Face Off");
                            String tag = ConfigUtils.TAG;
                        }

                        boolean worker31 = background29.getBoolean("preference_face_detection", false);
                        // The row is refreshed through the adapter and camera settings are
                        // reloaded, so the new face detection value takes effect.
                        background25.notifyDataSetChanged();
                        background28.reloadSettings();
                    } else {
                        SharedPreferences.Editor listener224;
                        if (info2 == 6) {
                            ListItemViewHolder worker32 = (ListItemViewHolder) holder;
                            background26 = (MainActivity) background25.context;
                            if (FeatureFlags.isEnabled()) {
                                // The grid cycles none, 2x2, 3x3 and back to none. An unknown
                                // stored value gives -1, which becomes index 0,
                                // "preference_grid_none".
                                ArrayList background27 = new ArrayList<>();
                                background27.add("preference_grid_none");
                                background27.add("preference_grid_2x2");
                                background27.add("preference_grid_3x3");
                                SharedPreferences listener225 = PreferenceManager.getDefaultSharedPreferences(background26);
                                String Exceptions5 = listener225.getString("preference_grid", "preference_grid_none");
                                int temp1 = background27.indexOf(Exceptions5);
                                if (temp1 == background27.size() - 1) {
                                    temp1 = 0;
                                } else {
                                    ++temp1;
                                }

                                listener224 = listener225.edit();
                                String ex = (String) background27.get(temp1);
                                listener224.putString("preference_grid", ex);
                                listener224.apply();
                                // Drops the "preference_grid_" prefix.
                                background26.iconStates.set(1, ex.substring(16, ex.length()));

                                if (!FeatureFlags.isEnabled()) {
                                    ex.substring(16, ex.length());
                                    String tag = ConfigUtils.TAG;
                                    if (ex.equals("preference_grid_none")) {
                                        background26.showHint(16, "Grid Off");
                                    } else {
                                        background26.showHint(16, "Grid " + ex.substring(16, ex.length()));
                                    }
                                } else if (ex.equals("preference_grid_none")) {
                                    background26.showMessage("Grid Off");
                                    String tag = ConfigUtils.TAG;
                                } else {
                                    // A non-none grid is reported with its short name, such as
                                    // "Grid 2x2".
                                    background26.showMessage("Grid " + ex.substring(16, ex.length()));
                                    ex.substring(16, ex.length());
                                    String tag = ConfigUtils.TAG;
                                }
                            }

                            // The row is rebound to slot 1 whether or not the flag allowed the
                            // preference to change.
                            background25.bindModeItem(worker32, 1);
                        } else if (info2 == 7) {
                            MainActivity background21 = (MainActivity) background25.context;
                            SharedPreferences worker33 = PreferenceManager.getDefaultSharedPreferences(background21);
                            listener224 = worker33.edit();
                            // Shutter sound flips the stored boolean, which defaults to false.
                            // Unlike face detection, only the adapter is refreshed and settings
                            // are not reloaded.
                            listener224.putBoolean("preference_shutter_sound", !worker33.getBoolean("preference_shutter_sound", false));
                            listener224.apply();
                            if (worker33.getBoolean("preference_shutter_sound", false)) {
                                background21.showMessage("Shutter Sound On");
                                String tag = ConfigUtils.TAG;
                            } else {
                                background21.showMessage("Shutter Sound Off");
                                String tag = ConfigUtils.TAG;
                            }

                            background25.notifyDataSetChanged();
                            worker33.getBoolean("preference_shutter_sound", false);
                        } else if (info2 == 8) {
                            ListItemViewHolder worker34 = (ListItemViewHolder) holder;
                            background26 = (MainActivity) background25.context;
                            if (FeatureFlags.isEnabled()) {
                                SharedPreferences background30 = PreferenceManager.getDefaultSharedPreferences(background26);
                                String Exceptions6 = background30.getString("preference_touch_capture", "none");
                                SharedPreferences.Editor listener226 = background30.edit();
                                // Touch capture switches between "none" and "single". Any stored
                                // value other than "none" becomes "none".
                                if (Exceptions6.equals("none")) {
                                    Exceptions6 = "single";
                                } else {
                                    Exceptions6 = "none";
                                }

                                listener226.putString("preference_touch_capture", Exceptions6);
                                listener226.apply();

                                // Slot 5 of iconStates becomes "touch_single" or "touch_none".
                                background26.iconStates.set(5, "touch_".concat(Exceptions6));

                                if (!FeatureFlags.isEnabled()) {
                                    if (Exceptions6.equals("single")) {
                                        String tag = ConfigUtils.TAG;
                                        background26.showHint(16, background26.getResources().getString(R.string.touch_a_screen_to_capture));
                                    } else {
                                        String tag = ConfigUtils.TAG;
                                    }
                                } else {
                                    String tag = ConfigUtils.TAG;
                                    // A message is shown only when touch capture turns on. Turning
                                    // it off is silent.
                                    if (Exceptions6.equals("single")) {
                                        background26.showMessage(background26.getResources().getString(R.string.touch_a_screen_to_capture));
                                    }
                                }
                            }

                            background25.bindModeItem(worker34, 5);
                        } else if (info2 == 9) {
                            background28 = (MainActivity) background25.context;
                            SharedPreferences worker35 = PreferenceManager.getDefaultSharedPreferences(background28);
                            SharedPreferences.Editor worker32 = worker35.edit();
                            // The angle line flips the same way as face detection and is reported
                            // as "Straighten On" or "Straighten Off". Camera settings are then
                            // reloaded.
                            worker32.putBoolean("preference_show_angle_line", !worker35.getBoolean("preference_show_angle_line", false));
                            worker32.apply();
                            if (worker35.getBoolean("preference_show_angle_line", false)) {
                                background28.showMessage("Straighten On");
                                String tag = ConfigUtils.TAG;
                            } else {
                                background28.showMessage("Straighten Off");
                                String tag = ConfigUtils.TAG;
                            }

                            boolean worker36 = worker35.getBoolean("preference_show_angle_line", false);
                            background25.notifyDataSetChanged();
                            background28.reloadSettings();
                        }
                    }
                }
                break;
            }

            case 9: {
                SensorHolder background31 = (SensorHolder) ((SettingAdapter) info1).listener;
                View worker38 = ((RecyclerView.ViewHolder) info).itemView;
                MainActivity adapter41 = background31.activity;
                SharedPreferences.Editor background32 = PreferenceManager.getDefaultSharedPreferences(adapter41).edit();
                // The ISO value at this index is stored, and with the flag on it is also stored as
                // the camera2 record value, in one apply.
                String variable1 = (String) background31.list.get(info2);
                StringBuilder background16 = new StringBuilder();
                background16.append("");
                background16.append(variable1);
                background32.putString("preference_iso", background16.toString());
                if (FeatureFlags.isEnabled()) {
                    background32.putString("preference_camera2_iso_record_value", variable1);
                }

                background32.apply();
                // Settings are reloaded after apply so the camera uses the new ISO before the
                // lists are refreshed.
                adapter41.reloadSettings();

                BaseListAdapter background33 = adapter41.uiController.isoAdapter;
                if (background33 != null) {
                    background33.notifyDataSetChanged();
                }

                // Slot 7 of iconStates holds the ISO icon name. "auto" shows the plain icon and
                // any other value shows the selected one.
                if (variable1.equals("auto")) {
                    adapter41.iconStates.set(7, "iso");
                } else {
                    adapter41.iconStates.set(7, "iso_selected");
                }

                AnalyticsLogger.log(variable1);

                String b5 = ValueFormatter.format(variable1);
                // The hint prefixes the formatted value with "ISO:".
                adapter41.showHint(16, "ISO:" + b5);

                if (FeatureFlags.isEnabled()) {
                    BaseListAdapter folderList11 = adapter41.uiController.moreAdapter;
                    if (folderList11 != null) {
                        folderList11.notifyDataSetChanged();
                    }
                    adapter41.showList(R.id.rv_iso);
                }
                break;
            }

            case 10: {
                SensorHolder background35 = (SensorHolder) ((SettingAdapter) info1).listener;
                View adapter80 = ((RecyclerView.ViewHolder) info).itemView;
                MainActivity listener140 = background35.activity;
                SharedPreferences.Editor background36 = PreferenceManager.getDefaultSharedPreferences(listener140).edit();
                // The scene mode at this index is stored, plus the camera2 record value when the
                // flag is on, and then settings are reloaded.
                String worker39 = (String) background35.list.get(info2);
                background36.putString("preference_scene_mode", worker39);
                if (FeatureFlags.isEnabled()) {
                    background36.putString("preference_camera2_scene_record_value", worker39);
                }

                background36.apply();
                listener140.reloadSettings();

                BaseListAdapter preference = listener140.uiController.sceneAdapter;
                if (preference != null) {
                    preference.notifyDataSetChanged();
                }

                // Slot 2 of iconStates holds the scene icon name. "auto" shows the plain icon.
                if (worker39.equals("auto")) {
                    listener140.iconStates.set(2, "scene");
                } else {
                    listener140.iconStates.set(2, "scene_selected");
                }

                String tag = ConfigUtils.TAG;
                String b1 = ValueFormatter.format(worker39);
                listener140.showHint(16, b1);

                // With the flag on, the "more" list is refreshed and the scene list is shown
                // again.
                if (FeatureFlags.isEnabled()) {
                    BaseListAdapter folderList20 = listener140.uiController.moreAdapter;
                    if (folderList20 != null) {
                        folderList20.notifyDataSetChanged();
                    }
                    listener140.showList(R.id.rv_scene);
                }
                break;
            }

            case 11:
                handleModeSelect(view);
                break;

            case 12: {
                int position = index;
                int existingDownloadIndex;
                StickerAdapter2 background37 = (StickerAdapter2) host;

                try {
                    // The download dialog is closed first. Any failure here, such as no dialog
                    // having been created, is ignored so the cancel still goes ahead.
                    background37.downloadDialog.dismiss();
                } catch (Exception e) {
                }
                // The download for this position is cancelled through AppPrefs.instance. The
                // position is then removed from both index collections so it counts as neither
                // downloaded nor pending.
                AppPrefs.instance.cancel(position);
                existingDownloadIndex = position;
                if (background37.downloadedIndices != null) {
                    background37.downloadedIndices.remove(existingDownloadIndex);
                }
                if (background37.pendingIndices != null) {
                    background37.pendingIndices.remove(existingDownloadIndex);
                }

                // When the adapter is not enabled, the holder's second image is made visible again
                // after the cancel.
                if (!background37.enabled) {
                    ((ImageViewHolder) data).secondImage.setVisibility(View.VISIBLE);
                }
                break;
            }

            case 13:
                dismissPrimeDialog(view);
                break;
            case 14:
                applyWhiteBalance(view);
                break;
            default: {

                // The "main_filter_more" preference, which defaults to false, decides between
                // broadcasting the filter choice and returning it through the helper.
                SharedPreferences psp = PreferenceManager.getDefaultSharedPreferences(((FilterShopAdapter) host).context);
                boolean more = psp.getBoolean("main_filter_more", false);
                if (more) {
                    // Positions 0 to 18 each send their own category broadcast, and any other
                    // position sends none. The three broadcasts after the switch go out for every
                    // position.
                    switch (index) {
                        case 0:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_retro"), ((FilterShopAdapter) host).context);
                            break;
                        case 1:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_classic"), ((FilterShopAdapter) host).context);
                            break;
                        case 2:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_festive"), ((FilterShopAdapter) host).context);
                            break;
                        case 3:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_blonde"), ((FilterShopAdapter) host).context);
                            break;
                        case 4:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_mellow"), ((FilterShopAdapter) host).context);
                            break;
                        case 5:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_seaside"), ((FilterShopAdapter) host).context);
                            break;
                        case 6:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_foodie"), ((FilterShopAdapter) host).context);
                            break;
                        case 7:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_chromatic"), ((FilterShopAdapter) host).context);
                            break;
                        case 8:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_minimumism"), ((FilterShopAdapter) host).context);
                            break;
                        case 9:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_vibrant"), ((FilterShopAdapter) host).context);
                            break;
                        case 10:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_season"), ((FilterShopAdapter) host).context);
                            break;
                        case 11:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_nature"), ((FilterShopAdapter) host).context);
                            break;
                        case 12:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_quality"), ((FilterShopAdapter) host).context);
                            break;
                        case 13:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_polaroid"), ((FilterShopAdapter) host).context);
                            break;
                        case 14:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_blackwhite_2"), ((FilterShopAdapter) host).context);
                            break;
                        case 15:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_delicacy"), ((FilterShopAdapter) host).context);
                            break;
                        case 16:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_fantastic"), ((FilterShopAdapter) host).context);
                            break;
                        case 17:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_film"), ((FilterShopAdapter) host).context);
                            break;
                        case 18:
                            PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("click_filter_retro_2"), ((FilterShopAdapter) host).context);
                            break;
                        default:
                            break;
                    }
                    // After the category broadcast, the filter is applied and both filter shop
                    // screens are told to finish.
                    PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("apply_download_filter"), ((FilterShopAdapter) host).context);
                    PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("finish_filtershop_activity"), ((FilterShopAdapter) host).context);
                    PathUtils.sendBroadcast(((FilterShopAdapter) host).context, new Intent("finish_filter_effect_shop_activity"), ((FilterShopAdapter) host).context);
                } else {
                    // Without "main_filter_more", the filter comes from this item's
                    // FilterGroupInfo. The helper finishes with its local directory, and nothing
                    // happens if no helper is set.
                    Context shopContext = ((FilterShopAdapter) host).context;
                    String.valueOf(index + 1);
                    String tag = ConfigUtils.TAG;

                    if (((FilterShopAdapter) host).helper != null)
                        ((FilterShopAdapter) host).helper.finishWithFilter(((FilterGroupInfo) info).localDirectory);
                }

                break;
            }
        }
    }
}
