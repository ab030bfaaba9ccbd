/*
 * Routes a click on one row of a list to the matching action, using an action code fixed when the
 * listener is built. The listener keeps the adapter or holder that made it and the row position.
 * onClick casts that target to the type the action expects, then changes its selection or acts on
 * the activity or fragment it points to. Branches push a color, ratio, path or search term into a
 * view, open a screen after a one-second tap guard and permission checks, start a search or
 * download, or send a broadcast limited to this app's package. The three private helpers serve
 * actions 25, 26 and 28.
 */
package app.blur;

import app.photo.DispatchHelper;

import app.asynctask.ImageTask;

import app.ui.StyleListAdapter;
import app.ui.HomeFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.s_2;

import app.crop.TextInputCallback;

import app.sticker4.BorderFragment;
import app.sticker4.RatioFragment;

import app.ui.DownloadCallback;

import app.window.ToastUtils;

import app.compat.BroadcastUtils;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.telvivo.photolib.FreePath.FreePathView;
import com.telvivo.photolib.FreePuzzle.FreePuzzleView;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.telvivo.photolib.puzzle.PuzzleView;
import com.jalrevik.BgOutlineActivity;
import com.jalrevik.OutlineHolder;
import com.jalrevik.OutlineMode;
import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;
import com.alriDex.BgWebActivity;
import com.alriDex.BgWebDetailActivity;
import com.lanbetec.imageselector.ImageSelectorActivity;
import com.picture.squarephoto.view.SquareLayoutView;
import com.pip.opencvglestest.PIPActivity;
import com.progress.loading.rotate.RotateLoading;

import sticker.StickerItem;

import androidx.recyclerview.widget.RecyclerView;

import imageui.ImageGridAdapter;

import image.beauty.com.colordemo.SplashActivity;
import image.beauty.com.imagebeauty.view.BrushView;
import image.beauty.com.imagebeauty.view.GlitterView;
import image.beauty.com.imagebeauty.view.MakeupView;

import java.io.File;
import java.util.ArrayList;

import app.download.DownloadRequest;

import app.filter.DelayedTask;

import app.core.ActivityLauncher;
import app.core.DensityUtils;
import app.core.ConfigFileReader;
import app.core.RecyclerScroller;
import app.core.SvgLoader;
import app.core.TextUtil;
import app.core.ViewAnimUtils;

import app.util.PathUtils;

import files.FileUtils2;

import app.sticker2.ColorAdapter;

import svgdata.SvgData;

import app.ai.tasks.BrushFragment;
import app.ai.tasks.GlitterFragment;
import app.ai.tasks.HairColorFragment;
import app.ai.tasks.LipColorFragment;
import app.ai.tasks.MakeupFragment;

import app.beauty.effect.MakeupResources;

import app.backdrop.BgCutoutAdapter;
import app.backdrop.BgWebAdapter;
import app.backdrop.BgWebItem;
import app.backdrop.ColorHolder;

import app.background.BackgroundResources;

import app.camera.listeners.PuzzleAdapter;
import app.camera.listeners.SvgPathAdapter;

import app.colorpicker.ColorPanelAdapter;
import app.colorpicker.ColorPickerListener;

import app.edit.listeners.StickerActionListener;
import app.edit.listeners.StickerStoreAdapter;
import app.edit.listeners.StickerStoreRunnable;

import app.picker.adapter.ImageAdapter;
import app.picker.adapter.PanelAdapter;

import app.save.SplashSaveCallback;

import pip.ui.PipItemAdapter;

import solleto.BackgroundAdapter;
import solleto.StickerAdapter;

import app.permission.PermissionChecker;

import app.loader.ImageLoader;

/**
 * No branch checks the target's type before casting it. An action paired with the wrong kind of
 * adapter throws ClassCastException when the row is clicked, except in case 23, where the cast
 * sits inside a try.
 */
public final class OptionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Values 0 through 28 each have a case. Any other value,
     * negative ones included, falls to the default, which acts like case 15.
     */
    public final int action;
    /**
     * Declared as a plain adapter. Each branch casts it to the concrete adapter or holder it
     * needs, and reads that object's fields and host activity or fragment, so the creator must
     * pair it with a matching action.
     */
    public final RecyclerView.Adapter target;
    /**
     * The row position this listener was bound to. Most branches use it directly as an array or
     * list index. Where no bound check comes first, a position past the end throws.
     */
    public final int index;

    /**
     * Stores the three values with no checks, so a bad pairing only shows up on click. Note that
     * the argument order (target, index, action) differs from the field order.
     */
    public OptionClickListener(RecyclerView.Adapter target, int index, int action) {
        this.action = action;
        this.target = target;
        this.index = index;
    }

    /**
     * Opens the detail screen for the web image at this row, passing its imageUrl as the
     * "web_image_url" extra. A failure while building or starting the intent, such as a row past
     * the end of the image list, ends in an error toast instead of a crash.
     */
    private final void openDetail(View view) {
        BgWebAdapter adapter = (BgWebAdapter) this.target;
        BgWebActivity activity;
        Exception exception;
        try {
            activity = adapter.activity;
        } catch (Exception e) {
            exception = e;
            ToastUtils.make(adapter.activity, R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        activity = adapter.activity;
        try {
            // The URL is read from the activity's images list, not from the adapter, so both must
            // hold the same rows in the same order.
            Intent intent = new Intent(activity, BgWebDetailActivity.class);
            intent.putExtra("web_image_url", ((BgWebItem) activity.images.get(index)).imageUrl);
            activity.startActivity(intent);
            // This is called right after startActivity so the entry animation applies to the new
            // screen; the 0 means no exit animation.
            activity.overridePendingTransition(R.anim.activity_in, 0);
            return;
        } catch (Exception e) {
            exception = e;
        }
        // Reached only when the second try throws; a successful launch returns earlier.
        ToastUtils.make(adapter.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Puts the popular tag at this row into the search box and, if the network is up, starts a
     * fresh image search for it. A click while the loading spinner is running is ignored, so this
     * path never starts a search on top of a running one.
     */
    private final void search(View view) {
        BgWebAdapter adapter = (BgWebAdapter) this.target;
        BgWebActivity activity = adapter.activity;
        RotateLoading loading = activity.loadingView;
        if (loading != null && loading.isStart()) {
            return;
        }
        TextView searchEditText = activity.searchEditText;
        String[] tags = activity.popularTags;
        int index = this.index;
        searchEditText.setText(tags[index]);
        // Places the cursor after the inserted tag by using the tag's own length.
        activity.searchEditText.setSelection(activity.popularTags[index].length());
        // Without a network, the text box still shows the tag, but no search starts and a toast
        // says so.
        if (ConfigUtils.isNetworkAvailable(activity)) {
            if (ViewAnimUtils.isShown(activity)) {
                ViewAnimUtils.hide(activity);
            }
            // Builds the query URL from the base stored under "web_bg_search_url" in default
            // preferences, falling back to the built-in base when unset, then the tag, then fixed
            // type and page-size parameters. For the tag "sky", the URL ends in
            // "sky&image_type=photo&per_page=200".
            String url = PathUtils.concat(new StringBuilder(PreferenceManager.getDefaultSharedPreferences(activity).getString("web_bg_search_url", "https://pixabay.com/api/?key=YOUR_PIXABAY_API_KEY&q=")),
                    activity.popularTags[index], "&image_type=photo&per_page=200");
            // Any earlier search task is cancelled with interruption and cleared before a new one
            // replaces it. Once cancelled, an AsyncTask's onPostExecute does not run, so a slow
            // older search cannot deliver results after the new one.
            AsyncTask task = activity.searchTask;
            if (task != null) {
                task.cancel(true);
                activity.searchTask = null;
            }
            activity.searchTask = new ImageTask(15, activity);
            activity.searchTask.execute(new String[]{url});
            // The loading dialog is shown after execute has queued the task.
            activity.showLoadingDialog();
        } else {
            ToastUtils.make(activity, R.string.no_network_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells the listener the panel closed, then moves the selection to this row. The list
     * refreshes only when the selection actually changes, so tapping the selected row again just
     * closes the panel.
     */
    private final void pickItem(View view) {
        ColorPanelAdapter adapter = (ColorPanelAdapter) this.target;
        ColorPickerListener listener = (ColorPickerListener) adapter.listener;
        if (listener != null) {
            listener.onPanelClosed();
        }
        int selected = adapter.selectedIndex;
        int index = this.index;
        if (selected != index) {
            adapter.selectedIndex = index;
            adapter.notifyDataSetChanged();
        }
    }

    // Each action value stands for the adapter kind this listener was created for.
    @Override
    public final void onClick(View view) {
        // Default filter index for case 3. Row 0 keeps this value, so that row writes 4.
        int filterIndex = 4;
        // Start value for the loop in case 16 that gathers downloaded sticker ids.
        int i = 0;
        int index = this.index;
        RecyclerView.Adapter target = this.target;
        switch (action) {
            // Selection for this adapter kind is handled by its own selectItem method.
            case 0:
                {
                    ((BlurAdapter) target).selectItem(index);
                    return;
                }
            // The selection is stored and the list redrawn before the callback runs. When a save
            // callback is attached, its activity's list scrolls to the row and its preview loads
            // the template with the same index. A failure there is swallowed, leaving the
            // selection changed even if the preview did not update.
            case 1:
                {
                    BlurAdapter adapter = (BlurAdapter) target;
                    adapter.selectedIndex = index;
                    adapter.notifyDataSetChanged();
                    SplashSaveCallback callback = (SplashSaveCallback) adapter.photoCallback;
                    if (callback != null) {
                        SplashActivity activity = callback.activity;
                        try {
                            RecyclerScroller.scrollTo(activity.recyclerView, index);
                            activity.preview.loadTemplate(index);
                            String config = ConfigUtils.TAG;
                        } catch (Exception e) {}
                    }
                    return;
                }
            // Taps that come 1000 ms or less after the last accepted one are ignored. The storage
            // check depends on platform version. On Android 13 and later, either READ_MEDIA_IMAGES
            // or READ_MEDIA_VISUAL_USER_SELECTED is enough; earlier versions need
            // READ_EXTERNAL_STORAGE. When the permission is missing, the fragment asks for it and
            // nothing opens. lastClickTime is not updated then, so the next tap is not held back.
            case 2:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    StyleListAdapter adapter = (StyleListAdapter) target;
                    if (currentTimeMillis - adapter.fragment.lastClickTime > 1000L) {
                        int sdkVersion = Build.VERSION.SDK_INT;
                        HomeFragment fragment = adapter.fragment;
                        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                            if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES")
                                    && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                                fragment.requestStoragePermission();
                                return;
                            }
                        } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                            fragment.requestStoragePermission();
                            return;
                        }
                        // Maps the row to the value stored under "open_blur_item" before the
                        // launch. Rows 0, 1, 2, 3 and 4 store 0, 1, 2, 4 and 12. Any other row
                        // writes nothing, leaving whatever value was stored before.
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        if (index == 4) {
                                            PreferenceManager.getDefaultSharedPreferences(fragment.activity).edit()
                                                    .putInt("open_blur_item", 12).apply();
                                        }
                                    } else {
                                        PreferenceManager.getDefaultSharedPreferences(fragment.activity).edit()
                                                .putInt("open_blur_item", 4).apply();
                                    }
                                } else {
                                    PreferenceManager.getDefaultSharedPreferences(fragment.activity).edit()
                                            .putInt("open_blur_item", 2).apply();
                                }
                            } else {
                                PreferenceManager.getDefaultSharedPreferences(fragment.activity).edit().putInt("open_blur_item", 1)
                                        .apply();
                            }
                        } else {
                            PreferenceManager.getDefaultSharedPreferences(fragment.activity).edit().putInt("open_blur_item", 0)
                                    .apply();
                        }
                        // lastClickTime is set only after a launch. That is what arms the 1000 ms
                        // guard for the next tap.
                        ActivityLauncher.launch(fragment.activity, 1);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out_to_half_left);
                        fragment.lastClickTime = System.currentTimeMillis();
                    }
                    return;
                }
            // Uses the same tap guard and storage check as case 2, then turns the row into a
            // filter mode and filter index.
            case 3:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    StyleListAdapter adapter = (StyleListAdapter) target;
                    if (currentTimeMillis - adapter.fragment.lastClickTime > 1000L) {
                        int sdkVersion = Build.VERSION.SDK_INT;
                        HomeFragment fragment = adapter.fragment;
                        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                            if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES")
                                    && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                                fragment.requestStoragePermission();
                                return;
                            }
                        } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                            fragment.requestStoragePermission();
                            return;
                        }
                        if (System.currentTimeMillis() - fragment.lastClickTime >= 1000L) {
                            int filterMode;
                            // Row 0 gives mode 0 and index 4, the starting value above. Row 1
                            // gives mode 1 and index 3; row 2 gives mode 0 and index 1; row 3
                            // gives mode 1 and index 5; row 4 gives mode 1 and index 2. Any other
                            // row gives mode 0 and index -1.
                            if (index != 0) {
                                if (index == 1) {
                                    filterMode = 1;
                                    filterIndex = 3;
                                } else if (index != 2) {
                                    if (index == 3) {
                                        filterMode = 1;
                                        filterIndex = 5;
                                    } else if (index == 4) {
                                        filterMode = 1;
                                        filterIndex = 2;
                                    } else {
                                        filterIndex = -1;
                                        filterMode = 0;
                                    }
                                } else {
                                    filterIndex = 1;
                                    filterMode = 0;
                                }
                            } else {
                                filterMode = 0;
                            }
                            // Three separate preference edits, each applied on its own: a true
                            // flag under "edit_open_filter", then the mode, then the index. apply
                            // updates the in-memory preferences at once and writes to disk later.
                            PreferenceManager.getDefaultSharedPreferences(fragment.activity).edit()
                                    .putBoolean("edit_open_filter", true).apply();
                            PreferenceManager.getDefaultSharedPreferences(fragment.activity).edit()
                                    .putInt("edit_open_filter_mode", filterMode).apply();
                            PreferenceManager.getDefaultSharedPreferences(fragment.activity).edit()
                                    .putInt("edit_open_filter_index", filterIndex).apply();
                            ActivityLauncher.launch(fragment.activity, 274);
                            fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                            fragment.lastClickTime = System.currentTimeMillis();
                        }
                        // This runs whenever the outer guard and storage check passed, whether or
                        // not the inner check did.
                        fragment.lastClickTime = System.currentTimeMillis();
                    }
                    return;
                }
            // Uses the same 1000 ms guard, but checks the camera permission before storage. Within
            // that check, a result of 0 is treated as granted.
            case 4:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    StyleListAdapter adapter = (StyleListAdapter) target;
                    HomeFragment fragment = adapter.fragment;
                    if (currentTimeMillis - fragment.lastClickTime > 1000L) {
                        int permissionResult = BroadcastUtils.checkPermission(fragment.getContext(), "android.permission.CAMERA");
                        if (permissionResult == 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES")
                                        && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                                    fragment.requestStoragePermission();
                                    return;
                                }
                            } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                                fragment.requestStoragePermission();
                                return;
                            }
                            // Maps the row to the "open_pip_item" extra. Rows 0, 1, 2, 3 and 4
                            // give 0, 1, 2, 7 and 11; any other row gives 0.
                            int pipItem;
                            if (index != 0) {
                                if (index == 1) {
                                    pipItem = 1;
                                } else if (index == 2) {
                                    pipItem = 2;
                                } else if (index == 3) {
                                    pipItem = 7;
                                } else if (index == 4) {
                                    pipItem = 11;
                                } else {
                                    pipItem = 0;
                                }
                            } else {
                                pipItem = 0;
                            }
                            // The launch uses FLAG_ACTIVITY_NEW_TASK. Both Exception and Error
                            // from starting it are swallowed, and lastClickTime is updated either
                            // way.
                            try {
                                Intent intent = new Intent(fragment.activity, PIPActivity.class);
                                intent.putExtra("open_pip_item", pipItem);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                fragment.activity.startActivity(intent);
                                fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                            } catch (Exception | Error e) {}
                            fragment.lastClickTime = System.currentTimeMillis();
                        } else if (BroadcastUtils.shouldShowRationale(fragment.requireActivity(), "android.permission.CAMERA")) {
                            fragment.requestCameraPermission();
                        } else {
                            BroadcastUtils.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.CAMERA"}, 5);
                        }
                    }
                    return;
                }
            // Removes the picked image at this row from the selection state.
            case 5:
                {
                    ImageGridAdapter adapter = (ImageGridAdapter) target;
                    int size;
                    Exception exception;
                    // The selected-image count is read in its own try, and a failure there ends
                    // the click with nothing changed.
                    try {
                        size = ((ImageSelectorActivity) adapter.host).selectedImages.size();
                    } catch (Exception e) {
                        exception = e;
                        return;
                    }
                    ImageSelectorActivity activity = (ImageSelectorActivity) adapter.host;
                    // Everything from here to the delayed message is one try, so a failure
                    // part-way leaves the three lists out of step. For example, the first list may
                    // have lost the entry while the static allSelectedImages still holds it.
                    try {
                        if (size > 0) {
                            // These remove calls take an int, so each drops the entry at position
                            // index and does not search for a matching value. Each list is
                            // touched only when it holds an entry at that position.
                            if (index < size) {
                                activity.selectedImages.remove(index);
                            }
                        }
                        ImageAdapter imageAdapter = activity.imageAdapter;
                        if (imageAdapter != null && index < imageAdapter.selectedItems.size()) {
                            imageAdapter.selectedItems.remove(index);
                        }
                        ArrayList selected = ImageSelectorActivity.allSelectedImages;
                        if (index < selected.size()) {
                            selected.remove(index);
                        }
                        // Both the clicked grid and the activity's picker grid redraw, then an
                        // empty message with what 0 is posted to the activity's handler 100 ms
                        // later.
                        adapter.notifyDataSetChanged();
                        activity.imageAdapter.notifyDataSetChanged();
                        activity.handler.sendEmptyMessageDelayed(0, 100L);
                    } catch (Exception e) {
                        exception = e;
                    }
                    return;
                }
            // Rows 10 and above do nothing. A lower row broadcasts the chosen gradient and selects
            // the row.
            case 6:
                if (index < 10) {
                    BackgroundAdapter adapter = (BackgroundAdapter) target;
                    // One Intent per adapter is created on the first click and then reused. Later
                    // clicks overwrite the same extras keys, so each broadcast carries only the
                    // current row's values.
                    if (adapter.intent == null) {
                        adapter.intent = new Intent("set_background_gradient");
                    }
                    Intent intent = adapter.intent;
                    Context context = adapter.context;
                    // The gradient value is the directory from getBgTypeOnePathAlt, a separator,
                    // and the listFiles entry at this row. The file list is fetched again on each
                    // click.
                    intent.putExtra("gradient", BackgroundResources.getBgTypeOnePathAlt(context) + File.separator + adapter.listFiles(context)[index]);
                    adapter.intent.putExtra("position", index);
                    adapter.intent.setPackage(adapter.context.getPackageName());
                    // setPackage limits delivery to receivers in this app.
                    adapter.context.sendBroadcast(adapter.intent);
                    // The list is redrawn even when the row was already selected.
                    if (adapter.selectedIndex != index) {
                        adapter.selectedIndex = index;
                    }
                    adapter.notifyDataSetChanged();
                }
                return;
            // Same flow as case 6 for textures. Rows 10 and above do nothing, and the path for the
            // row comes from pathAt.
            case 7:
                if (index < 10) {
                    BackgroundAdapter adapter = (BackgroundAdapter) target;
                    if (adapter.intent == null) {
                        adapter.intent = new Intent("set_background_texture");
                    }
                    // Only the "texture" and "position" extras are written here. The reused intent
                    // keeps the action it was created with.
                    adapter.intent.putExtra("texture", adapter.pathAt(adapter.context, index));
                    adapter.intent.putExtra("position", index);
                    adapter.intent.setPackage(adapter.context.getPackageName());
                    adapter.context.sendBroadcast(adapter.intent);
                    if (adapter.selectedIndex != index) {
                        adapter.selectedIndex = index;
                    }
                    adapter.notifyDataSetChanged();
                }
                return;
            // Selects a ratio row and applies that ratio to the square layout in the fragment held
            // as the adapter's context.
            case 8:
                {
                    PanelAdapter panelAdapter = (PanelAdapter) target;
                    panelAdapter.selectedIndex = index;
                    panelAdapter.notifyDataSetChanged();
                    ui.fragments.RatioFragment ratioFragment = (ui.fragments.RatioFragment) panelAdapter.context;
                    // The ratio is read from the adapter's float array before the try. A row past
                    // the end of that array throws instead of being swallowed.
                    float ratio = ((float[]) panelAdapter.items)[index];
                    RecyclerScroller.scrollTo(ratioFragment.ratioList, index);
                    // The ratio is set and the layout flagged as changed only when the square
                    // layout exists; a failure in either call is swallowed.
                    try {
                        SquareLayoutView squareLayout = ratioFragment.squareLayout;
                        if (squareLayout != null) {
                            squareLayout.setRatio(ratio);
                            ratioFragment.squareLayout.setIsChangeRatio(true);
                        }
                        String config = ConfigUtils.TAG;
                    } catch (Exception e) {}
                    return;
                }
            // Sets the outline color on the host activity and redraws the outline in continue
            // mode.
            case 9:
                {
                    OutlineHolder holder = (OutlineHolder) target;
                    // The color index is stored before refresh, so the holder redraws with the new
                    // choice marked.
                    holder.activity.colorIndex = index;
                    holder.refresh();
                    // Entries in outlineColors are hex digits without '#'. For example, "FF0000"
                    // becomes Color.parseColor("#FF0000"). An entry that is not valid hex makes
                    // parseColor throw.
                    holder.activity.outlineColor = Color.parseColor("#" + holder.activity.outlineColors[index]);
                    BgOutlineActivity activity = holder.activity;
                    // firstOutline is cleared before updateOutline, so the redraw is not treated
                    // as the first outline.
                    activity.firstOutline = false;
                    BgOutlineActivity.updateOutline(activity, OutlineMode.CONTINUE_OUTLINE_MODE);
                    return;
                }
            // Selection for this adapter kind is handled by its own selectItem method.
            case 10:
                {
                    ((PipItemAdapter) target).selectItem(index);
                    return;
                }
            // Switches the collage to shape mode using the shape at this row.
            case 11:
                {
                    SvgPathAdapter adapter = (SvgPathAdapter) target;
                    PuzzleActivity activity = adapter.activity;
                    // Tapping the shape that is already selected changes nothing now; it posts
                    // DelayedTask(19, this) to the decor view, to run 200 ms later.
                    if (activity.selectedShapeIndex == index) {
                        activity.getWindow().getDecorView().postDelayed(new DelayedTask(19, this), 200L);
                    } else {
                        // Edit mode 3 is the mode in which case 13 recolors the shape path.
                        if (activity.editMode != 3) {
                            activity.editMode = 3;
                        }
                        activity.selectedShapeIndex = index;
                        adapter.notifyDataSetChanged();
                        // Loads the SVG entries for the shape path at this row and passes each one
                        // to setSvgData in list order.
                        ArrayList svgList = SvgLoader.load(activity, activity.shapePaths.get(index));
                        if (!svgList.isEmpty()) {
                            for (SvgData svgData : (ArrayList<SvgData>) svgList) {
                                activity.shapeView.setSvgData(svgData);
                            }
                        }
                        // Builds the list of photos used to fill the shape. A single photo is
                        // added twice, so one bitmap b gives [b, b]. Three bitmaps give them once
                        // each, in order. With no bitmaps the list is empty.
                        ArrayList<Bitmap> fillBitmaps = new ArrayList<>();
                        int size = activity.bitmaps.size();
                        if (activity.bitmaps != null && size > 0) {
                            if (size == 1) {
                                for (int i3 = 0; i3 < size; i3++) {
                                    Bitmap bitmap = activity.bitmaps.get(i3);
                                    fillBitmaps.add(bitmap);
                                    fillBitmaps.add(bitmap);
                                }
                            } else {
                                for (int i3 = 0; i3 < size; i3++) {
                                    fillBitmaps.add(activity.bitmaps.get(i3));
                                }
                            }
                        }
                        // After the fill is set, only the shape view stays visible; the free-path,
                        // grid and free-collage views are hidden.
                        activity.shapeView.setFillBitmaps(fillBitmaps);
                        activity.freePathView.setVisibility(View.GONE);
                        activity.puzzleView.setVisibility(View.GONE);
                        activity.freePuzzleView.setVisibility(View.GONE);
                        activity.shapeView.setVisibility(View.VISIBLE);
                        // Both layout lists are set to -1 so neither shows a selected row while a
                        // shape is active.
                        PuzzleAdapter puzzleAdapter = activity.layoutAdapter;
                        puzzleAdapter.selectedIndex = -1;
                        puzzleAdapter.refresh();
                        PuzzleAdapter otherAdapter = activity.freeLayoutAdapter;
                        otherAdapter.selectedIndex = -1;
                        otherAdapter.refresh();
                        activity.updateMenu();
                        ImageView imageView = activity.tipView;
                        if (imageView != null) {
                            imageView.setVisibility(View.GONE);
                        }
                    }
                    return;
                }
            // Switches the collage to the layout at this row by clicking the matching item in the
            // layout list.
            case 12:
                {
                    SvgPathAdapter adapter = (SvgPathAdapter) target;
                    PuzzleActivity activity = adapter.activity;
                    // Tapping the layout that is already selected marks the layout as changed and
                    // posts DelayedTask(20, this) to run 200 ms later, with nothing else changed.
                    if (activity.selectedLayoutIndex == index) {
                        activity.layoutChanged = true;
                        activity.getWindow().getDecorView().postDelayed(new DelayedTask(20, this), 200L);
                    } else {
                        try {
                            // findViewByPosition gives only a row that is currently laid out. The
                            // early return below happens before any state changes.
                            View layoutItem = activity.layoutRecycler.getLayoutManager().findViewByPosition(index);
                            if (layoutItem == null) {
                                activity.layoutRecycler.scrollToPosition(index);
                                return;
                            }
                            if (activity.editMode != 0) {
                                activity.editMode = 0;
                            }
                            activity.selectedLayoutIndex = index;
                            adapter.notifyDataSetChanged();
                            // The click is forwarded to the item view at the same position in the
                            // layout list, so that list and this adapter must share row order. A
                            // row that is not laid out is scrolled into view and nothing changes.
                            layoutItem.performClick();
                            // After the forwarded click, each collage view gets a corner or circle
                            // size of 400 and circleProgress is set to 100. Views that are null
                            // are skipped. Any exception in this block is swallowed, even if it
                            // comes part way through.
                            FreePuzzleView freePuzzleView = activity.freePuzzleView;
                            if (freePuzzleView != null) {
                                freePuzzleView.setCircularSize(400.0F);
                                activity.freePuzzleView.invalidate();
                            }
                            PuzzleView puzzleView = activity.puzzleView;
                            if (puzzleView != null) {
                                puzzleView.setCircleRadius(400);
                                activity.puzzleView.invalidate();
                            }
                            FreePathView freePathView = activity.freePathView;
                            if (freePathView != null) {
                                freePathView.setCircleRadius(400.0F);
                            }
                            activity.layoutChanged = true;
                            activity.circleProgress = 100;
                        } catch (Exception e) {}
                    }
                    return;
                }
            // Selects a color row and applies it according to the collage's current edit mode:
            // border color in mode 1, shape path color in mode 3. Any other mode changes only the
            // selection and the scroll position.
            case 13:
                {
                    ColorAdapter adapter = (ColorAdapter) target;
                    // refresh runs both before and after the new selectedIndex is stored.
                    adapter.refresh();
                    adapter.selectedIndex = index;
                    adapter.refresh();
                    Context context = adapter.context;
                    String config = ConfigUtils.TAG;
                    RecyclerScroller.scrollTo(((BorderFragment) adapter.fragment).colorRecycler, index);
                    PuzzleActivity activity = (PuzzleActivity) adapter.activity;
                    int mode = activity.editMode;
                    if (mode == 1) {
                        // In mode 1, row 0 removes the border: the width slider goes to 0 and the
                        // border color is set to -1, which as an ARGB int is opaque white.
                        if (index == 0) {
                            ((BorderFragment) adapter.fragment).borderSeekBar.setProgress(0);
                            ((PuzzleActivity) adapter.activity).freePuzzleView.setBorderColor(-1);
                            ((PuzzleActivity) adapter.activity).freePuzzleView.invalidate();
                            ((PuzzleActivity) adapter.activity).resetView.setVisibility(View.VISIBLE);
                        } else {
                            // A border of width 0 is widened to 10 on the slider and on the view
                            // before a color is applied.
                            if (((BorderFragment) adapter.fragment).borderSeekBar.getProgress() == 0) {
                                ((BorderFragment) adapter.fragment).borderSeekBar.setProgress(10);
                                ((PuzzleActivity) adapter.activity).freePuzzleView.setBorderSize(10);
                                ((PuzzleActivity) adapter.activity).freePuzzleView.invalidate();
                            }
                            // Color entries are hex digits without '#', so "#" is added before
                            // parsing.
                            int parseColor = Color.parseColor("#" + ((String[]) adapter.colors)[index]);
                            ((PuzzleActivity) adapter.activity).freePuzzleView.setBorderColor(parseColor);
                            ((PuzzleActivity) adapter.activity).freePuzzleView.invalidate();
                            ((PuzzleActivity) adapter.activity).resetView.setVisibility(View.VISIBLE);
                        }
                    } else if (mode == 3) {
                        // Shape mode uses the same hex list for the path color and shows the reset
                        // button, without touching the border slider.
                        activity.shapeView.setPathColor(Color.parseColor("#" + ((String[]) adapter.colors)[index]));
                        ((PuzzleActivity) adapter.activity).resetView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            // Selects a ratio row in a second ratio fragment type, stores the ratio there, scrolls
            // to the row and applies it.
            case 14:
                {
                    PanelAdapter panelAdapter = (PanelAdapter) target;
                    // Only NullPointerException is caught. A row past the end of the array, or a
                    // cast that fails, still throws.
                    try {
                        panelAdapter.selectedIndex = index;
                        panelAdapter.notifyDataSetChanged();
                        String itemName = ((String[]) panelAdapter.names)[index];
                        String config = ConfigUtils.TAG;
                        RatioFragment fragment = (RatioFragment) panelAdapter.context;
                        // The chained assignment stores the same float in the fragment's
                        // selectedRatio and in the local passed to applyRatio.
                        float ratio = fragment.selectedRatio = ((float[]) panelAdapter.items)[index];
                        RecyclerScroller.scrollTo(fragment.ratioList, index);
                        fragment.applyRatio(ratio);
                    } catch (NullPointerException e) {}
                    return;
                }
            // Selection for this adapter kind is handled by its own selectItem method; the default
            // case does the same.
            case 15:
                ((StickerAdapter) target).selectItem(index);
                return;
            // Handles a sticker pack row, and only when its downloadState is 0; any other state
            // ignores the click. A pack whose folder already holds files is marked 1 without a
            // download. Otherwise a download dialog opens when the network is up.
            case 16:
                {
                    StickerStoreAdapter adapter = (StickerStoreAdapter) target;
                    if (((StickerItem) adapter.activity.stickers.get(index)).downloadState == 0) {
                        StickerStoreActivity activity = adapter.activity;
                        String url = ((StickerItem) activity.stickers.get(index)).url;
                        // Swaps ".png" for ".zip" to get the archive URL. String.replace changes
                        // every match, so ".../a.png" becomes ".../a.zip".
                        String zipUrl = url.replace(".png", ".zip");
                        String id = ((StickerItem) activity.stickers.get(index)).id;
                        String folder = activity.stickerDir;
                        String baseDir = activity.stickerDir;
                        String separator = File.separator;
                        ArrayList names = activity.folderNames;
                        int itemIndex = this.index;
                        // The folder name comes from folderNames at the same position as the
                        // sticker, so the two lists must line up row for row.
                        String filePath = baseDir + separator + (String) names.get(itemIndex);
                        if (FileUtils2.exists(filePath) && FileUtils2.listFiles(filePath, null).size() > 0) {
                            ArrayList stickers = activity.stickers;
                            ((StickerItem) stickers.get(itemIndex)).downloadState = 1;
                            activity.stickerAdapter.notifyDataSetChanged();
                            // Joins the ids of every pack in state 1, each followed by a comma.
                            // For example, ids "a" and "c" give "a,c,". The result is saved under
                            // the activity's prefKey.
                            StringBuilder builder = new StringBuilder();
                            for (; i < stickers.size(); i++) {
                                if (((StickerItem) stickers.get(i)).downloadState == 1) {
                                    builder.append(((StickerItem) stickers.get(i)).id);
                                    builder.append(",");
                                }
                            }
                            ConfigFileReader.save(activity.prefKey, builder.toString());
                            // The sticker tab update is broadcast only within this app's package,
                            // then StickerStoreRunnable with code 3 runs on the UI thread.
                            Intent intent = new Intent("update_sticker_tab");
                            intent.setPackage(activity.getPackageName());
                            activity.sendBroadcast(intent);
                            activity.runOnUiThread(new StickerStoreRunnable(activity, 3));
                        } else {
                            Exception exception;
                            if (ConfigUtils.isNetworkAvailable(activity)) {
                                // Builds the download dialog from a layout with a logo, close
                                // button, scrolling text and progress bar.
                                View dialogView = View.inflate(activity, R.layout.dialog_base_download, null);
                                ImageView logoView = dialogView.findViewById(R.id.logo);
                                View closeView = (ImageView) dialogView.findViewById(R.id.close);
                                MarqueeTextView contentView = dialogView.findViewById(R.id.content);
                                NumberProgressBar progressBar = dialogView.findViewById(R.id.number_bar);
                                com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.c(activity).b(activity);
                                requestManager.u(activity.requestOptions);
                                // The logo shows the pack's original .png URL, not the archive.
                                requestManager.load(url).into(logoView);
                                Dialog dialog = new Dialog(activity);
                                dialog.setContentView(dialogView);
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                // Looks up the platform's "titleDivider" view by name. Where it
                                // exists, its background is set to 0, which is fully transparent.
                                View titleDivider = dialog.findViewById(activity.getResources()
                                        .getIdentifier("android:id/titleDivider", null, null));
                                if (titleDivider != null) {
                                    titleDivider.setBackgroundColor(0);
                                }
                                // The download starts before the dialog is shown. The callback
                                // gets a temp folder under the app's external files dir, plus the
                                // pack id, the sticker folder, the row position, the dialog and
                                // the two progress views.
                                DownloadRequest request = ImageLoader.download(zipUrl);
                                request.position = itemIndex;
                                request.start(new DownloadCallback(activity, activity.getExternalFilesDir(null).getAbsolutePath() + separator + "temp",
                                        id, folder, itemIndex, dialog, contentView, progressBar));
                                // The close button gets its own listener with the row, activity,
                                // id and dialog.
                                closeView.setOnClickListener(new StickerActionListener(itemIndex, activity, id, dialog));
                                try {
                                    dialog.show();
                                    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                                    // The dialog is 305 dp wide and as tall as its content, since
                                    // -2 is WRAP_CONTENT. Gravity 16 is CENTER_VERTICAL. A failure
                                    // while showing or sizing it is caught, after the download has
                                    // already been started.
                                    attributes.width = Math.round(DensityUtils.dpToPx(305.0F));
                                    attributes.height = -2;
                                    attributes.gravity = 16;
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.getWindow().setAttributes(attributes);
                                    ConfigUtils.applyDialogStyle(dialog.getWindow());
                                } catch (Exception e) {
                                    exception = e;
                                }
                            } else {
                                // Without a network, a toast is shown instead and nothing is
                                // downloaded; any error from the toast is swallowed.
                                try {
                                    int toastValue = ToastUtils.defaultDuration;
                                    ToastUtils.makeText(activity, activity.getResources().getText(R.string.no_network_tip), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    exception = e;
                                }
                            }
                        }
                    }
                    return;
                }
            // Selects a brush color, applies it to the activity's brush view, then clicks the
            // paint button.
            case 17:
                {
                    PipItemAdapter pipAdapter = (PipItemAdapter) target;
                    pipAdapter.selected = index;
                    pipAdapter.notifyDataSetChanged();
                    // brushColors entries are parsed as they are, with no '#' added, so each must
                    // already be a form that parseColor accepts.
                    int parseColor = Color.parseColor(MakeupResources.brushColors[index]);
                    BrushFragment fragment = (BrushFragment) pipAdapter.host;
                    // The scroll target is the fragment's own adapter selection, not this row
                    // directly.
                    RecyclerScroller.scrollTo(fragment.recyclerView, fragment.adapter.selected);
                    fragment.activity.brushView.setColorPaintColor(parseColor);
                    fragment.activity.brushView.setTempPaintColor(parseColor);
                    BrushView brushView = fragment.activity.brushView;
                    brushView.paintColor = parseColor;
                    brushView.defaultColor = parseColor;
                    brushView.invalidate();
                    // Writes the color to the color paint, the temp paint and both color fields,
                    // redraws the view, then fires the paint button's own click handling.
                    fragment.activity.paintButton.performClick();
                    return;
                }
            // Same flow as case 17 for the glitter view, using the glitter color list.
            case 18:
                {
                    PipItemAdapter pipAdapter = (PipItemAdapter) target;
                    pipAdapter.selected = index;
                    pipAdapter.notifyDataSetChanged();
                    // glitterThumbColors entries are parsed as they are, with no '#' added.
                    int parseColor = Color.parseColor(MakeupResources.glitterThumbColors[index]);
                    GlitterFragment fragment = (GlitterFragment) pipAdapter.host;
                    RecyclerScroller.scrollTo(fragment.recyclerView, fragment.adapter.selected);
                    fragment.activity.glitterView.setColorPaintColor(parseColor);
                    fragment.activity.glitterView.setTempPaintColor(parseColor);
                    GlitterView glitterView = fragment.activity.glitterView;
                    glitterView.paintColor = parseColor;
                    glitterView.initialColor = parseColor;
                    glitterView.invalidate();
                    fragment.activity.paintButton.performClick();
                    return;
                }
            // Selects a hair color and applies a color sampled from that row's drawable. The
            // selection is stored and the list redrawn before sampling.
            case 19:
                {
                    PipItemAdapter pipAdapter = (PipItemAdapter) target;
                    try {
                        pipAdapter.selected = index;
                        pipAdapter.notifyDataSetChanged();
                        s_2 fragment = (HairColorFragment) pipAdapter.host;
                        if (fragment != null) {
                            // The drawable is decoded from the hair color resource at this row.
                            // Any failure here or later in the block is swallowed after the
                            // selection has moved.
                            Bitmap bitmap = BitmapFactory.decodeResource(fragment.requireActivity().getResources(), MakeupResources.hairColorDrawables[index]);
                            // Samples at the horizontal center, one quarter of the way down; a
                            // 200x400 bitmap is read at (100, 100).
                            int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 4);
                            ((HairColorFragment) pipAdapter.host).applyColor(pixel);
                            ((HairColorFragment) pipAdapter.host).getContext();
                            String.valueOf(index + 1);
                            String config = ConfigUtils.TAG;
                        }
                    } catch (Exception e) {}
                    return;
                }
            // Applies a lip color. The whole list is open when the "is_prime_month" preference is
            // true, which defaults to false. Otherwise only rows 0 to 2 are open.
            case 20:
                {
                    PipItemAdapter pipAdapter = (PipItemAdapter) target;
                    // The flag is read from default preferences through the host fragment's
                    // context on each click.
                    boolean isPrimeMonth = PreferenceManager.getDefaultSharedPreferences(((LipColorFragment) pipAdapter.host).getContext())
                            .getBoolean("is_prime_month", false);
                    String[] colors = MakeupResources.lipColors;
                    if (isPrimeMonth) {
                        pipAdapter.selected = index;
                        pipAdapter.notifyDataSetChanged();
                        int parseColor = Color.parseColor(colors[index]);
                        ((LipColorFragment) pipAdapter.host).applyColor(parseColor);
                    } else if (index > 2) {
                        // Rows above 2 without the flag send "show_prime_view" within this app's
                        // package. The selection does not change and no color is applied.
                        Intent intent = new Intent("show_prime_view");
                        intent.setPackage(((LipColorFragment) pipAdapter.host).getContext().getPackageName());
                        ((LipColorFragment) pipAdapter.host).getContext().sendBroadcast(intent);
                    } else {
                        // Rows 0 to 2 apply just like the flagged path, with colors parsed as they
                        // are from lipColors.
                        pipAdapter.selected = index;
                        pipAdapter.notifyDataSetChanged();
                        int parseColor = Color.parseColor(colors[index]);
                        ((LipColorFragment) pipAdapter.host).applyColor(parseColor);
                    }
                    ((LipColorFragment) pipAdapter.host).getContext();
                    String.valueOf(index + 1);
                    String config = ConfigUtils.TAG;
                    return;
                }
            // Same flow as case 17 for the makeup view, using the makeup color list.
            case 21:
                {
                    PipItemAdapter pipAdapter = (PipItemAdapter) target;
                    pipAdapter.selected = index;
                    pipAdapter.notifyDataSetChanged();
                    // makeupColors entries are parsed as they are, with no '#' added.
                    int parseColor = Color.parseColor(MakeupResources.makeupColors[index]);
                    MakeupFragment fragment = (MakeupFragment) pipAdapter.host;
                    RecyclerScroller.scrollTo(fragment.recyclerView, fragment.adapter.selected);
                    fragment.activity.makeupView.setColorPaintColor(parseColor);
                    fragment.activity.makeupView.setTempPaintColor(parseColor);
                    MakeupView makeupView = fragment.activity.makeupView;
                    makeupView.paintColor = parseColor;
                    makeupView.initialColor = parseColor;
                    makeupView.invalidate();
                    fragment.activity.paintButton.performClick();
                    return;
                }
            // Selects a color in the holder and tells its listener, when set, the row and the
            // holder's color entry at that row.
            case 22:
                {
                    ColorHolder holder = (ColorHolder) target;
                    holder.selectedIndex = index;
                    holder.refresh();
                    TextInputCallback callback = holder.listener;
                    if (callback != null) {
                        // The entry is passed on as is; this branch does not parse it.
                        callback.onTextChanged(index, holder.colors[index]);
                    }
                    return;
                }
            // Opens the cutout for this row in the adapter's category. The cast is inside the try,
            // so any exception here is swallowed, a wrong target type included.
            case 23:
                try {
                    BgCutoutAdapter adapter = (BgCutoutAdapter) target;
                    BgCutoutAdapter.openCutout(adapter, adapter.category, index);
                } catch (Exception e) {}
                return;
            // Same search flow as the search helper, using category keys instead of popular tags.
            // A click while the loading spinner runs is ignored.
            case 24:
                {
                    BgWebAdapter adapter = (BgWebAdapter) target;
                    BgWebActivity activity = adapter.activity;
                    RotateLoading loading = activity.loadingView;
                    if (loading == null || !loading.isStart()) {
                        // The search box shows the formatted form of the key, and the cursor goes
                        // to the end of that formatted text.
                        activity.searchEditText.setText(TextUtil.format(activity.categoryKeys[index]));
                        activity.searchEditText.setSelection(TextUtil.format(activity.categoryKeys[index]).length());
                        if (ConfigUtils.isNetworkAvailable(activity)) {
                            if (ViewAnimUtils.isShown(activity)) {
                                ViewAnimUtils.hide(activity);
                            }
                            // The URL uses the raw category key, not the formatted text shown in
                            // the box.
                            String url = PathUtils.concat(new StringBuilder(PreferenceManager.getDefaultSharedPreferences(activity).getString("web_bg_search_url", "https://pixabay.com/api/?key=YOUR_PIXABAY_API_KEY&q=")),
                                    activity.categoryKeys[index], "&image_type=photo&per_page=200");
                            AsyncTask task = activity.searchTask;
                            if (task != null) {
                                task.cancel(true);
                                activity.searchTask = null;
                            }
                            activity.searchTask = new ImageTask(15, activity);
                            activity.searchTask.execute(new String[]{url});
                            activity.showLoadingDialog();
                        } else {
                            ToastUtils.make(activity, R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                        }
                    }
                    return;
                }
            // Delegates to the web image detail helper.
            case 25:
                openDetail(view);
                return;
            // Delegates to the popular-tag search helper.
            case 26:
                search(view);
                return;
            // Selects a fill color for the adapter's border view. Row 0 sets -1, opaque white;
            // other rows parse "#" plus the hex entry.
            case 27:
                {
                    ColorPanelAdapter adapter = (ColorPanelAdapter) target;
                    // The list is redrawn both before and after the new selection is stored.
                    adapter.notifyDataSetChanged();
                    adapter.selectedIndex = index;
                    adapter.notifyDataSetChanged();
                    if (index == 0) {
                        adapter.borderView.setFillColor(-1);
                    } else {
                        int parseColor = Color.parseColor("#" + adapter.colors[index]);
                        adapter.borderView.setFillColor(parseColor);
                        // Here the adapter's listener is cast to DispatchHelper, while pickItem
                        // casts the same field to ColorPickerListener, so which action an adapter
                        // is used with must match the listener it holds. The color list scrolls
                        // only for rows other than 0, and only when a listener is set.
                        DispatchHelper dispatchHelper = (DispatchHelper) adapter.listener;
                        if (dispatchHelper != null) {
                            RecyclerScroller.scrollTo(((app.crop.BorderFragment) dispatchHelper.target).colorList, index);
                        }
                    }
                    return;
                }
            // Delegates to the color panel helper, which closes the panel before selecting.
            case 28:
                pickItem(view);
                return;
            // Any action without its own case, negative values included, is treated as a sticker
            // adapter selection.
            default:
                ((StickerAdapter) target).selectItem(index);
                return;
        }
    }
}
