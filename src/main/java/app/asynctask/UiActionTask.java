/*
 * Runs one of many small UI-side actions, chosen by an integer actionId, against a target object
 * whose type depends on that id. Callers build it with an id and a target and post it, usually
 * through runOnUiThread. BlurSaveTask posts ids 0 and 1 with itself as target. Case 4 posts id 3
 * with the case-4 task as target, so case 3 reaches the PostLoadRunnable through that task's
 * target. Any id outside 0 to 28 falls to the default branch, which rebuilds a MenuActionBar menu.
 */
package app.asynctask;

import app.ui.CallbackAnimatorListener;
import app.ui.PostLoadRunnable;
import app.ui.SpecialEffectsUtils;
import app.window.ToastUtils;
import app.crop.BackgroundFragment;
import app.crop.BorderFragment;
import app.crop.DownloadCallback;
import app.crop.FilterFragment;
import app.crop.MainMenuFragment;
import app.crop.ShapeFrameFragment;
import app.crop.StickerFragment;
import app.crop.TiltShiftFragment;
import app.photo.ActionReceiver;
import app.picker.adapter.PanelAdapter;
import imageui.ImageSelectorHolder;
import imageui.ImageSelectorRef;
import imageui.PreviewClickListener;
import ui.fragments.BlurFragment;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import gallery.ImageFolder;
import jobs.Job;
import actionbar.MenuActionBar;
import appmenu.PanelMenu;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.emoji2.text.w_2;
import androidx.fragment.app.f_2;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.n_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blur.blurphoto.activity.BlurMainActivity;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.lanbetec.imageselector.ImageSelectorActivity;
import com.lanbetec.imageselector.PreviewActivity;
import com.google.android.gms.internal.play_billing.w0_2;
import com.bramerel.blur.BlurActivity;
import com.bramerel.blur.BlurImageView;
import com.progress.loading.rotate.RotateLoading;
import com.ss.camera.live.OpActivity;
import com.ss.camera.seekbar.IndicatorSeekBar;

import java.util.ArrayList;

public final class UiActionTask implements Runnable {

    /**
     * Concrete type depends on actionId; each case casts it, so a mismatched pair throws
     * ClassCastException at the cast.
     */
    public final Object target;
    /**
     * Selects the switch branch in run; values 0 to 28 have their own cases, all others reach the
     * default branch.
     */
    public final int actionId;

    public UiActionTask(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * Reads the target once and dispatches on actionId; each branch returns on its own, so no case
     * falls through into the next.
     */
    @Override
    public final void run() { 
        Object o = this.target;
        switch (actionId) {
            // Follow-up to BlurSaveTask mode 0: stops and hides the loading view, shows the error
            // toast only when resultBitmap is still null, and clicks doneButton in either case, so
            // the editor moves on even after a failed save.
            case 0: {
                BlurSaveTask saveTask = (BlurSaveTask) o;
                saveTask.owner.activity.loadingView.setVisibility(View.GONE);
                saveTask.owner.activity.loadingView.stop();
                Bitmap resBitmap = saveTask.owner.activity.resultBitmap;
                BlurActivity blurActivity = saveTask.owner.activity;
                if (resBitmap == null) {
                    ToastUtils.makeText(blurActivity, blurActivity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                }
                saveTask.owner.activity.doneButton.performClick();
                return;
            }
            // Same steps as case 0 for the PNG path, testing pngResultBitmap instead of
            // resultBitmap.
            case 1: {
                BlurSaveTask saveTask = (BlurSaveTask) o;
                saveTask.owner.activity.loadingView.setVisibility(View.GONE);
                saveTask.owner.activity.loadingView.stop();
                BlurActivity blurActivity = saveTask.owner.activity;
                if (blurActivity.pngResultBitmap == null) {
                    ToastUtils.makeText(blurActivity, blurActivity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                }
                saveTask.owner.activity.doneButton.performClick();
                return;
            }
            // Rebuilds the blurred and result bitmaps of a BlurImageView from its image; nothing
            // happens when the image is null or already recycled.
            case 2: {
                BlurImageView blurImageView = (BlurImageView) o;
                Bitmap image = blurImageView.image;
                if (image != null && !image.isRecycled()) {
                    try {
                        // originalBitmap is built only once, at half size in each dimension with
                        // filtering: a 1000x800 image gives 500x400, and later runs with a new
                        // blurRadius reuse it.
                        if (blurImageView.originalBitmap == null) {
                            Matrix matrix = new Matrix();
                            matrix.postScale(0.5f, 0.5f);
                            blurImageView.originalBitmap = Bitmap.createBitmap(blurImageView.image, 0, 0, blurImageView.image.getWidth(), blurImageView.image.getHeight(), matrix, true);
                        }
                        // An exception from this call is ignored and leaves blurredBitmap holding
                        // whatever it held before.
                        try {
                            blurImageView.blurredBitmap = com.bumptech.glide.d_2.a(blurImageView.getContext(), blurImageView.originalBitmap, blurImageView.blurRadius);
                        } catch (Exception ignored) {
                        }
                        Bitmap blurResBitmap = blurImageView.blurredBitmap;
                        // The copy fallback runs only when blurredBitmap is null, so a bitmap left
                        // from an earlier run is kept instead; resultBitmap is always a separate
                        // mutable copy, so changing it does not touch its source.
                        if (blurResBitmap == null) {
                            blurImageView.blurredBitmap = blurImageView.originalBitmap.copy(blurImageView.originalBitmap.getConfig(), true);
                            blurImageView.resultBitmap = blurImageView.originalBitmap.copy(blurImageView.originalBitmap.getConfig(), true);
                        } else {
                            blurImageView.resultBitmap = blurResBitmap.copy(blurResBitmap.getConfig(), true);
                        }
                        // The handler is signalled only after both bitmaps are set; any Exception
                        // or OutOfMemoryError above skips the message and leaves the fields as far
                        // as they got.
                        blurImageView.handler.sendEmptyMessage(0);
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
                }
                return;
            }

            // Second step of case 4: the target here is the case-4 task, so the PostLoadRunnable
            // is read from its target, and loaded data is applied before the views are refreshed.
            case 3: {
                UiActionTask uiTask = (UiActionTask) o;
                PostLoadRunnable loadRunnable = (PostLoadRunnable) uiTask.target;
                loadRunnable.gallery.applyLoadedData();
                loadRunnable = (PostLoadRunnable) uiTask.target;
                loadRunnable.gallery.refreshViews();
                return;
            }
            // Posts case 3 to the gallery's activity with this task as its target; if
            // requireActivity or the post throws, the exception is swallowed and the refresh is
            // dropped.
            case 4: {
                try {
                    PostLoadRunnable loadRunnable = (PostLoadRunnable) o;
                    loadRunnable.gallery.requireActivity().runOnUiThread(new UiActionTask(3, this));
                } catch (Exception ignored) {
                    return;
                }
                return;
            }
            // Calls onBackPressed and swallows only an IllegalStateException or
            // NullPointerException whose message matches the quoted text exactly; any other
            // message, or any other exception type, propagates to the caller.
            case 5:
                try {
                    androidx.activity.ComponentActivity activity = (androidx.activity.ComponentActivity) o;
                    activity.onBackPressed();
                    return;
                } catch (IllegalStateException illegalStateException) {
                    if (!TextUtils.equals(illegalStateException.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw illegalStateException;
                    }
                    return;
                } catch (NullPointerException nullPointerException) {
                    if (!TextUtils.equals(nullPointerException.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw nullPointerException;
                    }
                    return;
                }
            case 6: {
                f_2 transition = (f_2) o;
                transition.b.endViewTransition(transition.c);
                transition.d.d();
                return;
            }
            case 7: {
                n_2 fragment = (n_2) o;
                fragment.g0.onDismiss(fragment.o0);
                return;
            }
            case 8: {
                ((i0_2) o).y(true);
                return;
            }
            // Shows the preview only when both the image view and the bitmap exist; otherwise the
            // view's visibility is left unchanged.
            case 9: {
                w0_2 listener = (w0_2) o;
                ImageSelectorRef ref = (ImageSelectorRef) listener.l;
                ImageSelectorActivity selectorActivity = ref.activity;
                ImageView imageView = selectorActivity.previewImageView;
                if (imageView != null && selectorActivity.previewBitmap != null) {
                    imageView.setVisibility(View.VISIBLE);
                    ref = (ImageSelectorRef) listener.l;
                    selectorActivity = ref.activity;
                    imageView = selectorActivity.previewImageView;
                    Bitmap bitmap = selectorActivity.previewBitmap;
                    imageView.setImageBitmap(bitmap);
                }
                return;
            }
            // Leaves the folder list offset by its own height while hidden: a list 600 px tall
            // ends with translationY 600.
            case 10: {
                ImageSelectorActivity selectorActivity = (ImageSelectorActivity) o;
                selectorActivity.folderListView.setTranslationY((float) selectorActivity.folderListView.getHeight());
                selectorActivity.folderListView.setVisibility(View.GONE);
                return;
            }
            // Acts only when folders is non-null and non-empty. It enables the panel, installs a
            // vertical, non-reversed layout and a PanelAdapter over the same folders list, then
            // selects the first folder.
            case 11: {
                ImageSelectorRef ref = (ImageSelectorRef) o;
                ImageSelectorActivity selectorActivity = ref.activity;
                ArrayList list = selectorActivity.folders;
                if (list != null && !list.isEmpty()) {
                    selectorActivity = ref.activity;
                    list = selectorActivity.folders;
                    if (list != null && !list.isEmpty()) {
                        selectorActivity.isPanelEnabled = true;
                        LinearLayoutManager manager = new LinearLayoutManager(ref.activity, LinearLayoutManager.VERTICAL, false);
                        selectorActivity.folderListView.setLayoutManager(manager);
                        selectorActivity = ref.activity;
                        list = selectorActivity.folders;
                        ImageSelectorActivity context1 = ref.activity;
                        PanelAdapter adapter = new PanelAdapter(0);
                        // The adapter keeps this same options object, so the settings applied
                        // below reach it: centre crop, automatic disk caching, no animation and a
                        // 200x200 load size. frame(1000L) sets the video frame time Glide decodes.
                        RequestOptions holderOptions = new RequestOptions();
                        adapter.extra = holderOptions;
                        adapter.context = context1;
                        adapter.items = list;
                        adapter.names = LayoutInflater.from(context1);
                        holderOptions.frame(1000L).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate().dontTransform().override(200, 200);
                        adapter.icons = new ImageSelectorHolder(context1);
                        selectorActivity.folderListView.setAdapter(adapter);
                    }
                    // The outer check guarantees that index 0 exists, and the first folder is
                    // selected even though the adapter setup above is skipped if the inner check
                    // fails.
                    list = ref.activity.folders;
                    ImageSelectorActivity context = ref.activity;
                    ImageFolder folderInfo = (ImageFolder) list.get(0);
                    context.selectFolder(folderInfo);
                }
                return;
            }
            // Case 12 closes the preview without confirming; case 13 sets selectionConfirmed
            // first, so the flag is already true while the activity finishes.
            case 12:
                PreviewClickListener closeListener = (PreviewClickListener) o;
                closeListener.activity.finish();
                return;
            case 13: {
                PreviewClickListener confirmListener = (PreviewClickListener) o;
                confirmListener.activity.selectionConfirmed = true;
                confirmListener.activity.finish();
                return;
            }
            // Slides both bars from their current offset back to translationY 0 over 300 ms. Only
            // the top-bar animation carries a CallbackAnimatorListener, so its callbacks fire once
            // rather than once per bar.
            case 14: {
                PreviewActivity previewActivity = (PreviewActivity) o;
                View view = previewActivity.topBar;
                ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0f);
                translationY.setDuration(300L);
                translationY.addListener(new CallbackAnimatorListener(2, this));
                translationY.start();
                view = previewActivity.bottomBar;
                translationY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0f);
                translationY.setDuration(300L);
                translationY.start();
                return;
            }
            // Clears the animating flag on the PreviewActivity held as the listener's target.
            case 15: {
                CallbackAnimatorListener listener = (CallbackAnimatorListener) o;
                PreviewActivity viewPagerActivity = (PreviewActivity) listener.target;
                viewPagerActivity.setAnimating(false);
                return;
            }
            // Runs the job. A Throwable is passed with the job's request to w_2.j and the result
            // is delivered to the job's listener, and finish() runs only when execute() returned
            // normally.
            case 16:
                Job task = (Job) o;
                try {
                    task.execute();
                } catch (Throwable exception) {
                    w_2 error = w_2.j(task.request, null, exception);
                    task.listener.deliver(error);
                    return;
                }
                task.finish();
                return;
            // Finishes the OpActivity unless it is already finishing; any Exception or Error
            // thrown on the way is swallowed.
            case 17:
                Activity activity = (OpActivity) o;
                try {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                } catch (Exception | Error exception) {
                }
                return;
            // Binds the activity's root view through its viewBinder.
            case 18:
                BlurMainActivity blurMainActivity = (BlurMainActivity) o;
                blurMainActivity.viewBinder.bind(blurMainActivity.rootView);
                return;
            // Clicks the colour tab when it exists; a null tab makes this a no-op.
            case 19: {
                BackgroundFragment backgroundFragment = (BackgroundFragment) o;
                if (backgroundFragment.colorTab != null) {
                    backgroundFragment.colorTab.performClick();
                    return;
                }
                return;
            }
            // Swaps the main image for the border view. The bitmap rect is read before
            // mainImageView is hidden, then the border view gets the main bitmap, fill colour -1,
            // size 20 and radius 0. An exception part-way returns with the views in whatever state
            // they reached and the loading view still showing.
            case 20: {
                BorderFragment borderFragment = (BorderFragment) o;
                try {
                    RectF rectF = borderFragment.activity.mainImageView.getBitmapRect();
                    borderFragment.borderView.bitmapRect = rectF;
                    borderFragment.activity.mainImageView.setVisibility(View.GONE);
                    borderFragment.activity.overlayView.setVisibility(View.GONE);
                    borderFragment.borderView.setImage(borderFragment.activity.mainBitmap);
                    borderFragment.borderView.setVisibility(View.VISIBLE);
                    borderFragment.borderView.setFillColor(-1);
                    borderFragment.borderView.setSize(20.0f);
                    borderFragment.borderView.setRadius(0.0f);
                    borderFragment.borderView.setVisibility(View.VISIBLE);
                    EditImageActivity activityBorder = borderFragment.activity;
                    RotateLoading rotateLoading = activityBorder.loadingView;
                    // The loading view may be null; when present it is stopped and then hidden.
                    if (rotateLoading != null) {
                        rotateLoading.stop();
                        activityBorder = borderFragment.activity;
                        activityBorder.loadingView.setVisibility(View.GONE);
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // The loading dialog is dismissed before the filters are reset, both on the
            // FilterFragment held by the receiver.
            case 21: {
                ActionReceiver receiver = (ActionReceiver) o;
                FilterFragment.dismissLoadingDialog((FilterFragment) receiver.target);
                ((FilterFragment) receiver.target).resetFilters();
                return;
            }
            // frameLayColor is clicked without a null check; only the loading view is guarded.
            case 22: {
                // Clicks the frame colour option before stopping and hiding the editor's loading
                // view.
                ShapeFrameFragment shapeFrameFragment = (ShapeFrameFragment) o;
                shapeFrameFragment.frameLayColor.performClick();
                EditImageActivity activity2 = shapeFrameFragment.activity;
                if (activity2.loadingView != null) {
                    activity2.loadingView.stop();
                    activity2 = shapeFrameFragment.activity;
                    activity2.loadingView.setVisibility(View.GONE);
                }
                return;
            }
            // Acts only when getContext() is non-null. Flags are tested in a fixed order and the first one
            // set wins, so reordering changes which editor opens when several are set. Any
            // exception while opening is swallowed.
            case 23:
                // The six sticker flags, edit_emoji through edit_star, all open the sticker editor
                // and are not reset here, so while one stays true it wins on every run. Example:
                // with edit_love true, each run opens the sticker editor and no filter flag is
                // ever examined.
                MainMenuFragment mainMenuFragment = (MainMenuFragment) o;
                if (mainMenuFragment.getContext() != null) {
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_emoji", false)) {
                        try {
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openStickerEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_face", false)) {
                        try {
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openStickerEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_glass", false)) {
                        try {
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openStickerEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_love", false)) {
                        try {
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openStickerEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_flicker", false)) {
                        try {
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openStickerEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_star", false)) {
                        try {
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openStickerEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    // Each filter flag is reset to false before opening, so it is used up even if
                    // opening throws. With edit_filter_classic and edit_filter_film both true, the
                    // first run sets pendingFilterName to blackwhite and the next run picks film.
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_retro", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_retro", false);
                        try {
                            // pendingFilterName is static and is set before hideEditOptions and
                            // openFilterEditor run, so it is already in place when the filter
                            // editor opens.
                            FilterFragment.pendingFilterName = "outside_r";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_classic", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_classic", false);
                        try {
                            FilterFragment.pendingFilterName = "blackwhite";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_festive", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_festive", false);
                        try {
                            FilterFragment.pendingFilterName = "life_1";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_mellow", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_mellow", false);
                        try {
                            FilterFragment.pendingFilterName = "portrait_m";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_blonde", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_blonde", false);
                        try {
                            FilterFragment.pendingFilterName = "portrait_b";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_vibrant", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_vibrant", false);
                        try {
                            FilterFragment.pendingFilterName = "outside_v";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_seaside", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_seaside", false);
                        try {
                            FilterFragment.pendingFilterName = "seaside_a_1";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_foodie", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_foodie", false);
                        try {
                            FilterFragment.pendingFilterName = "foodie_a";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_chromatic", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_chromatic", false);
                        try {
                            FilterFragment.pendingFilterName = "stilllife_c";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_minimumism", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_minimumism", false);
                        try {
                            FilterFragment.pendingFilterName = "architecture_m";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_season", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_season", false);
                        try {
                            FilterFragment.pendingFilterName = "season";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_nature", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_nature", false);
                        try {
                            FilterFragment.pendingFilterName = "nature";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_quality", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_quality", false);
                        try {
                            FilterFragment.pendingFilterName = "quality";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_polaroid", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_polaroid", false);
                        try {
                            FilterFragment.pendingFilterName = "polaroid";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_blackwhite_2", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_blackwhite_2", false);
                        try {
                            FilterFragment.pendingFilterName = "blackwhite_2";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_delicacy", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_delicacy", false);
                        try {
                            FilterFragment.pendingFilterName = "delicacy";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_fantastic", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_fantastic", false);
                        try {
                            FilterFragment.pendingFilterName = "fantastic";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_film", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_film", false);
                        try {
                            FilterFragment.pendingFilterName = "film";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_retro_2", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_retro_2", false);
                        try {
                            FilterFragment.pendingFilterName = "retro_2";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_dreamy", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_dreamy", false);
                        try {
                            FilterFragment.pendingFilterName = "dreamy";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_fresh", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_fresh", false);
                        try {
                            FilterFragment.pendingFilterName = "fresh";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_millennials", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_millennials", false);
                        try {
                            FilterFragment.pendingFilterName = "millennials";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_movie", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_movie", false);
                        try {
                            FilterFragment.pendingFilterName = "movie";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    // Last flag in the chain; when none is set, or the context is null, control
                    // reaches the return below with nothing changed.
                    if (SpecialEffectsUtils.readPrefBoolean(mainMenuFragment, "edit_filter_oil_painting", false)) {
                        SpecialEffectsUtils.setPreferenceBoolean(mainMenuFragment, "edit_filter_oil_painting", false);
                        try {
                            FilterFragment.pendingFilterName = "oil_painting";
                            mainMenuFragment.hideEditOptions();
                            mainMenuFragment.openFilterEditor();
                            return;
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            // Refreshes the stickers only when the pager is on page 1 and the adapter exists.
            // downloaded_res is static, so it is shared by all StickerFragment instances.
            case 24:
                DownloadCallback downloadListener = (DownloadCallback) o;
                if (((StickerFragment) downloadListener.host).pager != null && ((StickerFragment) downloadListener.host).pager.getCurrentItem() == 1 && ((StickerFragment) downloadListener.host).stickerAdapter != null) {
                    ((StickerFragment) downloadListener.host).stickerAdapter.setStickers(StickerFragment.downloaded_res);
                    ((StickerFragment) downloadListener.host).stickerAdapter.notifyDataSetChanged();
                }
                // Loading stops only above 20 entries: 21 downloaded entries stop it, while 20
                // leave it spinning, whichever page is showing.
                if (StickerFragment.downloaded_res.size() > 20 && ((StickerFragment) downloadListener.host).rotateLoading != null) {
                    ((StickerFragment) downloadListener.host).rotateLoading.stop();
                    return;
                }
                return;
            // Fades hintText from fully opaque to transparent over 500 ms and marks it GONE in the
            // same step, so its final state is hidden however the fade plays out.
            case 25: {
                Animation fadeIn = new AlphaAnimation(1.0f, 0.0f);
                fadeIn.setDuration(500L);
                TiltShiftFragment fragment = (TiltShiftFragment) o;
                fragment.hintText.startAnimation(fadeIn);
                fragment.hintText.setVisibility(View.GONE);
                return;
            }
            case 26: {
                com.bumptech.glide.l_2 target = (com.bumptech.glide.l_2) o;
                target.l.m(target);
                return;
            }
            // Same fade as case 25, applied to blurLabel, but skipped entirely when the label is
            // null.
            case 27: {
                Animation fadeIn = new AlphaAnimation(1.0f, 0.0f);
                fadeIn.setDuration(500L);
                BlurFragment fragment = (BlurFragment) o;
                if (fragment.blurLabel != null) {
                    fragment.blurLabel.startAnimation(fadeIn);
                    fragment.blurLabel.setVisibility(View.GONE);
                }
                return;
            }
            // Asks the seek bar to measure and lay itself out again.
            case 28:
                ((IndicatorSeekBar) o).requestLayout();
                return;
            // Every id outside 0 to 28 lands here and treats the target as a MenuActionBar: its
            // menu is cleared and rebuilt through the window callback for feature id 0.
            default: {
                {
                    int featureId = 0;
                    MenuActionBar panel = (MenuActionBar) o;
                    Window.Callback cb = panel.windowCallback;
                    Menu menu = panel.getMenu();
                    PanelMenu panelMenu;
                    if (menu instanceof PanelMenu) {
                        panelMenu = (PanelMenu) menu;
                    } else {
                        panelMenu = null;
                    }
                    // Updates are suspended only when the menu is a PanelMenu. The finally block
                    // resumes them even if clearing or a callback throws.
                    if (panelMenu != null) {
                        panelMenu.suspendUpdates();
                    }

                    try {
                        menu.clear();
                        // onPreparePanel is called only when onCreatePanelMenu returns true; if
                        // either returns false the menu is cleared again and left empty.
                        if (!cb.onCreatePanelMenu(featureId, menu) || !cb.onPreparePanel(featureId, null, menu)) {
                            menu.clear();
                        }
                    } finally {
                        if (panelMenu != null) {
                            panelMenu.resumeUpdates();
                        }
                    }
                    return;
                }
            }
        }
    }
}
