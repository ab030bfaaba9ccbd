/*
 * One class serves as many unrelated callbacks: each instance holds an int kind and an Object
 * target, and each interface method casts target to the type its role needs, so an instance works
 * only with the methods that match what its target really is. onFailure, finishWithFilter and
 * checkStorageAndDownload branch on kind, while the other methods assume one target type whatever
 * the kind. The extra constructors build the target themselves: a list taken from an
 * ObjectWrapper, an access-ordered map, a latch, a clock, an interval limiter, or a content-info
 * object chosen by SDK level. onSuccess, release and the default branch of onFailure all count
 * down a CountDownLatch target, so with the count-1 latch from the kind-18 constructor, whichever
 * fires first releases the waiter. The other roles handle face-detection results and logging,
 * filter-shop download and exit, Glide stream encoding, scheduler configuration, and focus or
 * keyboard handling on a view.
 */
package app.ui2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import accessibility.AccessibilityCommand;
import app.ai.tasks.DecorEditFragment;
import app.async.BackgroundExecutor;
import app.background.ResourceCallback;
import app.camera.listeners2.FaceDetectionTask;
import app.core.BoundsBuilder;
import app.core.ButtonBoundsBuilder;
import app.core.FilterGroupUtils;
import app.core.NetworkUtils;
import app.core.StoragePermissions;
import app.dispatch.ProductEntry;
import app.download.dialog.DownloadDialogHelper;
import app.filter.shop.FilterShopAdapter;
import app.filter2.FilterGroupInfo;
import app.photo.ContentInfoHelper;
import app.sticker3.DeferredCallback;
import app.sticker3.DragListener;
import app.sticker3.DraggableTagView;
import app.sticker4.FilterFragment;
import app.task.FailureListener;
import app.task.SuccessListener;
import app.task.Task;
import app.window.ToastUtils;
import beauty.BeautyItemListener;
import callback.ResultCallback;
import clock.Clock;
import clock.ClockModule;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;
import com.color.splash.colorsplash.activity.SplashMainActivity;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterEffectShopActivity;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;
import com.google.android.gms.internal.mlkit_vision_face_bundled.bg_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.dg_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.lg_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.mb_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.nb_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ob_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.qa_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ra_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.sa_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ta_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ua_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.va_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.wa_2;
import com.ss.camera.MainActivity;
import content.ContentInfoBuilder;
import content.ContentInfoPayload;
import download.FilterDownloadCallback;
import events.DownloadCallback;
import emoji.HubTaskClient;
import inject.InstanceProvider;
import inputcontent.InputContentInfoImpl;
import media.ThumbnailSaver;
import permission.LegacyRationaleCallback;
import priority.JobPriority;
import runnable.ViewTask;
import save.SaveCallback;
import scheduling.PriorityConfig;
import scheduling.SchedulerConfig;
import scheduling.SchedulerFlag;
import share.ShareListener;
import timing.IntervalLimiter;
import image.beauty.stroke.FingerTouchListener;
import image.beauty.stroke.OnFingerTouchListener;
import touch.TouchCallback;
import util.PathUtils;
import utils.FrameDecorLoader;
import utils.StickerDecorLoader;
import w1.OnProgressChangedListener;
import version.VersionResolver;

import image.beauty.com.imagebeauty.BeautyActivity;
import image.beauty.com.imagebeauty.view.FacePointView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MultiCallback
        implements FaceEventLogger,
        DragListener,
        ContentInfoBuilder,
        OnProgressChangedListener,
        ResourceCallback,
        AccessibilityCommand,
        Encoder,
        FailureListener,
        ResultCallback,
        SuccessListener,
        ShareListener,
        InstanceProvider,
        SaveCallback,
        TouchCallback,
        FingerTouchListener,
        OnFingerTouchListener {
    /**
     * Chooses the branch in the methods that switch on it; the values used here are 2, 8, 13, 14,
     * 16, 17, 18, 21 and 24, and any other value falls to the default branches.
     */
    public final int kind;
    /**
     * The one object every method casts and acts on; because it is final, the role an instance
     * plays is fixed when it is constructed.
     */
    public final Object target;

    /**
     * Generic constructor: the caller picks the kind and supplies a matching target. Nothing here
     * checks that they agree, so a mismatch surfaces only as a ClassCastException when some method
     * casts target.
     */
    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(Exception exception) {
        // Kind 14 treats target as a FaceDetectionTask and records a failed detection; every other
        // kind treats target as a CountDownLatch and counts it down, so a waiter is released on
        // failure just as it is on success.
        switch (this.kind) {
            case 14: {
                // An empty list replaces whatever landmarks were set before, and faceDetectDone
                // is raised for later readers.
                ArrayList arrayList = new ArrayList();
                arrayList.clear();
                BeautyActivity.setFacePoints(arrayList);
                ConfigUtils.faceDetectDone = true;
                // The detector is closed and its field set to null so a later path does not reuse
                // a closed detector; the null check keeps a second failure from closing it twice,
                // and any exception from close is swallowed so this path still returns normally.
                try {
                    if (((FaceDetectionTask) this.target).owner.activity.faceDetector != null) {
                        ((FaceDetectionTask) this.target).owner.activity.faceDetector.close();
                        ((FaceDetectionTask) this.target).owner.activity.faceDetector = null;
                    }
                } catch (Exception exception2) {
                }
                return;
            }
            default:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }

    @Override
    public ContentInfoPayload build2() {
        // Builds the platform ContentInfo from the ContentInfo.Builder target, as created by the
        // (ClipData, int) constructor, and wraps it in an ObjectWrapper inside a
        // ContentInfoPayload.
        return new ContentInfoPayload(new ObjectWrapper(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public void setExtras(Bundle bundle) {
        // Like setLinkUri and setFlags, this only changes the builder, so it must be called before
        // build2 for the value to appear in the payload.
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public void onStart() {
    }

    /** A download that did not finish leaves the download mark showing, so it can be tapped again. */
    @Override
    public void onError() {
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public void setFlags(int n) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.target, n);
    }

    /**
     * The halo indicator is hidden first. Only when isVisible() is true does the method go on
     * to switch to the halo tab.
     */
    @Override
    public void onFinish() {
        // The halo download mark is hidden even when the fragment is not visible, so a finished
        // download clears it in the background too.
        FilterFragment filterFragment = (FilterFragment) this.target;
        ImageView imageView = filterFragment.haloDownload;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        if (!filterFragment.isVisible()) {
            return;
        }
        // performClick runs whatever listener the back-to-type button has. The tab highlights are
        // then cleared so that only haloText carries the selected background.
        View view = filterFragment.backToTypeButton;
        if (view != null) {
            view.performClick();
        }
        filterFragment.clearTabSelection();
        view = filterFragment.haloText;
        if (view != null) {
            view.setBackgroundResource(R.drawable.item_tab_select_bg);
        }
        // The flag, the visible filtersLayout and the call to showHaloFilters together leave the
        // fragment on the halo tab.
        filterFragment.haloSelected = true;
        filterFragment.filtersLayout.setVisibility(View.VISIBLE);
        filterFragment.showHaloFilters();
    }

    @Override
    public Object get() {
        // Builds a SchedulerConfig: the clock comes from the provider in target, and one
        // PriorityConfig of delta, maximum delay and flags is registered for each JobPriority used
        // below.
        Clock clock = (Clock) ((InstanceProvider) this.target).get();
        HashMap hashMap = new HashMap();
        // per-priority delays, each checked the way the config builder does
        JobPriority defaultPriority = JobPriority.DEFAULT;
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // DEFAULT priority: delta of 30000 ms (30 s), maximum delay of 86400000 ms (24 h), no
        // flags.
        Long defaultDelta = 30000L;
        Long defaultMaxDelay = 86400000L;
        hashMap.put(defaultPriority, new PriorityConfig(defaultDelta, defaultMaxDelay, defaultFlags));
        JobPriority highestPriority = JobPriority.HIGHEST;
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // HIGHEST priority: 1000 ms delta under the same 24 h cap, no flags.
        Long highestDelta = 1000L;
        Long highestMaxDelay = 86400000L;
        hashMap.put(highestPriority, new PriorityConfig(highestDelta, highestMaxDelay, highestFlags));
        JobPriority jobPriority = JobPriority.VERY_LOW;
        if (Collections.emptySet() == null) {
            throw new NullPointerException("Null flags");
        }
        // VERY_LOW priority: delta and cap are both 24 h, and the job also requires the
        // DEVICE_IDLE flag.
        Long veryLowDelta = 86400000L;
        Long veryLowMaxDelay = 86400000L;
        SchedulerFlag[] flags = {SchedulerFlag.DEVICE_IDLE};
        Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(jobPriority, new PriorityConfig(veryLowDelta, veryLowMaxDelay, veryLowFlags));
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Only three priorities are put in the map, so this passes only while JobPriority has no
        // more than three values; any further constant makes every call throw
        // IllegalStateException.
        if (hashMap.keySet().size() < JobPriority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new SchedulerConfig(clock, hashMap);
    }

    @Override
    public void onSaveResult(HubTaskClient hubTaskClient, boolean dialogShown) {
        // When dialogShown is false, the need-show flag is written as false, and the resolution
        // label and the format from hubTaskClient.secondary are stored under the keys read when
        // the dialog is skipped.
        SplashMainActivity splashMainActivity = (SplashMainActivity) this.target;
        if (!dialogShown) {
            PreferenceManager.getDefaultSharedPreferences(splashMainActivity.getApplicationContext()).edit()
                    .putBoolean("splash_paint_save_dialog_need_show", false).apply();
            String nameToSaveQuality = SaveResolutionHelper.getResolutionLabel(hubTaskClient);
            PreferenceManager.getDefaultSharedPreferences(splashMainActivity.getApplicationContext()).edit()
                    .putString("splash_paint_save_quality_without_show_save_dialog", nameToSaveQuality)
                    .putString("splash_paint_save_format_without_show_save_dialog", (String) hubTaskClient.secondary)
                    .apply();
        }
        // The option is assigned before startSave because startSave receives only the activity,
        // not the option.
        splashMainActivity.saveOption = hubTaskClient;
        SplashMainActivity.startSave(splashMainActivity);
    }

    @Override
    public boolean onPageSelect(View view) {
        // The next page is computed from the view that was passed in, but the pager that moves is
        // the ViewPager2 in the target's n field. For example, current item 2 gives a smooth
        // scroll to 3. If that pager has user input disabled, nothing moves, but true is still
        // returned.
        int nextItem = ((ViewPager2) view).getCurrentItem() + 1;
        ViewPager2 viewPager = (ViewPager2) ((androidx.emoji2.text.w_2) this.target).n;
        if (viewPager.isUserInputEnabled()) {
            viewPager.setCurrentItem(nextItem, true);
        }
        return true;
    }

    public void reset() {
        ((Task) ((ObjectWrapper) this.target).target).setResult(null);
    }

    public void attachSticker(DraggableTagView sticker, int tries) {
        TagStickerView tagStickerView = (TagStickerView) this.target;
        // While the fragment is not visible or the container is missing, a DeferredCallback
        // retries after 50 ms. tries is passed on unchanged here; once a call arrives with tries
        // of 20 or more, no retry is scheduled and the sticker is left unattached. If each retry
        // raises tries by one from 0, the wait lasts about 20 × 50 ms = 1 s.
        if (!((androidx.fragment.app.s_2) tagStickerView.fragment).isVisible() || tagStickerView.container == null) {
            if (tries < 20) {
                tagStickerView.postDelayed(new DeferredCallback(this, sticker, tries, 0), 50L);
            }
            return;
        }
        try {
            // The old selection is cleared before the new sticker becomes current; reattaching the
            // same sticker keeps the selection as it is.
            if (tagStickerView.currentSticker != sticker) {
                tagStickerView.clearSelection();
                tagStickerView.currentSticker = sticker;
            }
            tagStickerView.fragment.syncWithSelectedTag();
            tagStickerView.currentSticker.setNeedDrawBorder(true);
            // editorShown keeps showEditor from being called again while the editor is already
            // open.
            if (!tagStickerView.editorShown) {
                tagStickerView.showEditor();
            }
        } catch (Exception exception) {
            if (tries < 20) {
                tagStickerView.postDelayed(new DeferredCallback(this, sticker, tries, 1), 50L);
            }
        }
    }

    public void hideKeyboard() {
        View view = (View) this.target;
        if (view != null) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The keyboard is hidden
            // for the window the view is attached to, using its window token.
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // Glide Encoder for streams: copies data into file through a 65536-byte (64 KiB) buffer
        // borrowed from the ArrayPool target. The input stream is never closed here, so the caller
        // keeps ownership of it.
        InputStream inputStream = (InputStream) data;
        ArrayPool pool = (ArrayPool) this.target;
        byte[] buffer = pool.get(65536, byte[].class);
        boolean written = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try means an IOException during the final flush or close counts
            // as failure. written becomes true only after every byte was copied and the close
            // succeeded.
            outputStream.close();
            written = true;
        } catch (IOException iOException) {
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            if (outputStream != null) {
                try {
                    // Runs after the earlier close as well; a second close on a FileOutputStream
                    // does nothing, and on the failure path this is the close that releases the
                    // file.
                    outputStream.close();
                } catch (IOException iOException) {
                }
            }
            // Returning the buffer in finally puts it back in the pool on success and on failure
            // alike.
            pool.put(buffer);
        }
        return written;
    }

    public void finishWithFilter(String string) {
        // Kind 24 finishes FilterEffectShopActivity with result code 1
        // (Activity.RESULT_FIRST_USER) and the filter name under "apply_filter"; every other kind
        // finishes FilterShopActivity, using the same result unless the editor flag is set.
        switch (this.kind) {
            case 24: {
                Intent intent = new Intent();
                intent.putExtra("apply_filter", string);
                Activity activity = (FilterEffectShopActivity) this.target;
                activity.setResult(1, intent);
                activity.finish();
                return;
            }
            default: {
                FilterShopActivity filterShopActivity = (FilterShopActivity) this.target;
                // When "editor_to_filter_store" is set, the name is delivered by broadcast and the
                // static selectedFilterName instead of a result. The flag is then reset, so the next
                // exit takes the result path.
                if (PreferenceManager.getDefaultSharedPreferences(filterShopActivity).getBoolean("editor_to_filter_store", false)) {
                    // setPackage limits delivery of the "filter_apply" broadcast to receivers in
                    // this app's own package.
                    filterShopActivity.sendBroadcast(new Intent("filter_apply").setPackage(filterShopActivity.getPackageName()));
                    FilterShopActivity.selectedFilterName = string;
                    PreferenceManager.getDefaultSharedPreferences(filterShopActivity).edit()
                            .putBoolean("editor_to_filter_store", false).apply();
                    filterShopActivity.finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("apply_filter", string);
                    filterShopActivity.setResult(1, intent);
                    filterShopActivity.finish();
                }
                return;
            }
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * Shows a short toast with R.string.error on the SplashMainActivity target.
     */
    @Override
    public void showError() {
        ToastUtils.makeTextRes((SplashMainActivity) this.target, R.string.error, Toast.LENGTH_SHORT).show();
    }

    public void release() {
        ((CountDownLatch) this.target).countDown();
    }

    public void checkStorageAndDownload(FilterGroupInfo filterGroupInfo) {
        // Kind 24 checks free storage, then the network, then starts the download dialog; the
        // other kinds skip the storage check. In both, isDownloaded is set true before the URL
        // list is checked and before the dialog appears.
        Object owner = this.target;
        switch (this.kind) {
            case 24: {
                String size = filterGroupInfo.size;
                File dataDirectory = Environment.getDataDirectory();
                StatFs statFs = new StatFs(dataDirectory.getPath());
                long availableBytes;
                // free space is read from the hidden StatFs.mStat struct
                try {
                    Field field = StatFs.class.getDeclaredField("mStat");
                    field.setAccessible(true);
                    Object stat = field.get(statFs);
                    Field availableBlocksField = stat.getClass().getDeclaredField("f_bavail");
                    Field blockSizeField = stat.getClass().getDeclaredField("f_bsize");
                    // Free bytes are available blocks times block size; for example, 1,000,000
                    // blocks × 4096 bytes = 4,096,000,000 bytes.
                    availableBytes = availableBlocksField.getLong(stat) * blockSizeField.getLong(stat);
                } catch (Exception exception) {
                    exception.toString();
                    // When reflection fails, the free space counts as 0, so the check below
                    // reports too little storage for any positive size.
                    availableBytes = 0L;
                }
                FilterEffectShopActivity filterEffectShopActivity = (FilterEffectShopActivity) owner;
                Formatter.formatFileSize(filterEffectShopActivity.getApplicationContext(), availableBytes);
                // size is read as megabytes: the text before the first "M" is parsed, so "12.5MB"
                // needs 12.5 × 1024 × 1024 = 13,107,200 bytes. Text with no number before the "M"
                // throws NumberFormatException.
                if (availableBytes < Float.parseFloat(size.split("M")[0]) * 1024.0f * 1024.0f) {
                    int mode = FilterEffectShopActivity.mode;
                    // Toasts appear only while the activity has window focus, so nothing is shown
                    // if it is in the background or under a dialog.
                    if (filterEffectShopActivity.hasWindowFocus()) {
                        int style = ToastUtils.style;
                        ToastUtils.makeText(filterEffectShopActivity,
                                filterEffectShopActivity.getResources().getText(R.string.have_not_enough_storage), Toast.LENGTH_SHORT).show();
                    }
                } else if (NetworkUtils.isNetworkUnavailable(filterEffectShopActivity.getApplicationContext())) {
                    // With no network, the adapter's animationEnabled is turned off and its e() is
                    // called before the tip toast, whether or not the toast is shown.
                    FilterShopAdapter filterShopAdapter = filterEffectShopActivity.adapter;
                    if (filterShopAdapter != null) {
                        filterShopAdapter.animationEnabled = false;
                        filterShopAdapter.e();
                    }
                    if (filterEffectShopActivity.hasWindowFocus()) {
                        int style = ToastUtils.style;
                        ToastUtils.makeText(filterEffectShopActivity,
                                filterEffectShopActivity.getResources().getText(R.string.no_network_tip), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    int mode = FilterEffectShopActivity.mode;
                    filterGroupInfo.isDownloaded = true;
                    String filterClass = filterGroupInfo.filterClass;
                    String filterGroupSubclass = filterGroupInfo.filterGroupSubclass;
                    String localDirectory = filterGroupInfo.localDirectory;
                    String url = filterGroupInfo.url;
                    ArrayList list = FilterGroupUtils.getFilterUrls(filterGroupInfo);
                    // An empty or null URL list throws RuntimeException, after isDownloaded has
                    // already been set true.
                    if (list == null || list.size() == 0) {
                        throw new RuntimeException("filterGroupUrl = null || filterGroupUrl.size() == 0  !!!");
                    }
                    // The group folder under the app's private files directory is created if
                    // missing, before the dialog is given it as the download destination.
                    String groupDir = FilterGroupUtils.getGroupDir(filterEffectShopActivity.getFilesDir().getAbsolutePath(), localDirectory);
                    File file = new File(groupDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The callback is an ObjectWrapper of kind 27 around the activity, and the
                    // label passed is PathUtils.concat of filterClass, " - " and
                    // filterGroupSubclass.
                    DownloadDialogHelper.getInstance(filterEffectShopActivity.getApplicationContext())
                            .showDownloadDialog(url, groupDir, new ObjectWrapper(27, filterEffectShopActivity),
                                    PathUtils.concat(filterClass, " - ", filterGroupSubclass), localDirectory, filterEffectShopActivity);
                }
                return;
            }
            default: {
                FilterShopActivity filterShopActivity = (FilterShopActivity) owner;
                if (NetworkUtils.isNetworkUnavailable(filterShopActivity.getApplicationContext())) {
                    FilterShopAdapter filterShopAdapter = filterShopActivity.adapter;
                    if (filterShopAdapter != null) {
                        filterShopAdapter.animationEnabled = false;
                        filterShopAdapter.e();
                    }
                    if (filterShopActivity.hasWindowFocus()) {
                        int style = ToastUtils.style;
                        ToastUtils.makeText(filterShopActivity,
                                filterShopActivity.getResources().getText(R.string.no_network_tip), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String appliedFilter = FilterShopActivity.selectedFilterName;
                    filterGroupInfo.isDownloaded = true;
                    String filterClass = filterGroupInfo.filterClass;
                    String filterGroupSubclass = filterGroupInfo.filterGroupSubclass;
                    String localDirectory = filterGroupInfo.localDirectory;
                    String url = filterGroupInfo.url;
                    ArrayList list = FilterGroupUtils.getFilterUrls(filterGroupInfo);
                    if (list == null || list.size() == 0) {
                        throw new RuntimeException("filterGroupUrl = null || filterGroupUrl.size() == 0  !!!");
                    }
                    String groupDir = FilterGroupUtils.getGroupDir(filterShopActivity.getFilesDir().getAbsolutePath(), localDirectory);
                    File file = new File(groupDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    DownloadDialogHelper downloadDialogHelper = DownloadDialogHelper.getInstance(filterShopActivity.getApplicationContext());
                    // This branch passes a FilterDownloadCallback bound to the activity, instead
                    // of the kind-27 ObjectWrapper used by kind 24.
                    FilterDownloadCallback downloadCallback = new FilterDownloadCallback();
                    downloadCallback.activity = filterShopActivity;
                    downloadDialogHelper.showDownloadDialog(url, groupDir, downloadCallback,
                            PathUtils.concat(filterClass, " - ", filterGroupSubclass), localDirectory, filterShopActivity);
                }
                return;
            }
        }
    }

    /**
     * Modes 4–8 feed face points with types 7, 6, 8, 5, 4 in that order, each to a different
     * loader. Loader exceptions are swallowed and leave the previous decorItems or decorSlots in
     * place. The loading view is not hidden here.
     */
    public void applyFaceResult(ArrayList arrayList) {
        DecorEditFragment decorEditFragment = (DecorEditFragment) this.target;
        decorEditFragment.activity.loadingView.setVisibility(View.VISIBLE);
        switch (decorEditFragment.mode) {
            case 4: {
                FacePointView facePointView = decorEditFragment.activity.facePointView;
                // The point type and display bitmap are set only when facePointView exists; the
                // loader below runs either way.
                if (facePointView != null) {
                    facePointView.setFacePoints(7, arrayList);
                    BeautyActivity beautyActivity = decorEditFragment.activity;
                    beautyActivity.facePointView.setDisplayBitmap(beautyActivity.sourceBitmap);
                }
                try {
                    BeautyActivity beautyActivity = decorEditFragment.activity;
                    // requireActivity throws IllegalStateException while the fragment is detached;
                    // the catch absorbs it, so the loader is skipped and the old decorItems stay.
                    decorEditFragment.requireActivity().getPackageName();
                    decorEditFragment.decorItems = FrameDecorLoader.load(beautyActivity, arrayList);
                } catch (Exception exception) {
                }
                break;
            }
            case 5: {
                FacePointView facePointView = decorEditFragment.activity.facePointView;
                if (facePointView != null) {
                    facePointView.setFacePoints(6, arrayList);
                    BeautyActivity beautyActivity = decorEditFragment.activity;
                    beautyActivity.facePointView.setDisplayBitmap(beautyActivity.sourceBitmap);
                }
                try {
                    BeautyActivity beautyActivity = decorEditFragment.activity;
                    decorEditFragment.requireActivity().getPackageName();
                    decorEditFragment.decorItems = StickerDecorLoader.loadSecondary(beautyActivity, arrayList);
                } catch (Exception exception) {
                }
                break;
            }
            case 6: {
                FacePointView facePointView = decorEditFragment.activity.facePointView;
                if (facePointView != null) {
                    facePointView.setFacePoints(8, arrayList);
                    BeautyActivity beautyActivity = decorEditFragment.activity;
                    beautyActivity.facePointView.setDisplayBitmap(beautyActivity.sourceBitmap);
                }
                try {
                    BeautyActivity beautyActivity = decorEditFragment.activity;
                    decorEditFragment.requireActivity().getPackageName();
                    decorEditFragment.decorItems = ButtonBoundsBuilder.buildButtonBounds(beautyActivity, arrayList);
                } catch (Exception exception) {
                }
                break;
            }
            case 7: {
                FacePointView facePointView = decorEditFragment.activity.facePointView;
                if (facePointView != null) {
                    facePointView.setFacePoints(5, arrayList);
                    BeautyActivity beautyActivity = decorEditFragment.activity;
                    beautyActivity.facePointView.setDisplayBitmap(beautyActivity.sourceBitmap);
                }
                try {
                    BeautyActivity beautyActivity = decorEditFragment.activity;
                    decorEditFragment.requireActivity().getPackageName();
                    decorEditFragment.decorItems = StickerDecorLoader.loadPrimary(beautyActivity, arrayList);
                } catch (Exception exception) {
                }
                break;
            }
            case 8: {
                FacePointView facePointView = decorEditFragment.activity.facePointView;
                if (facePointView != null) {
                    facePointView.setFacePoints(4, arrayList);
                    BeautyActivity beautyActivity = decorEditFragment.activity;
                    beautyActivity.facePointView.setDisplayBitmap(beautyActivity.sourceBitmap);
                }
                try {
                    decorEditFragment.requireActivity().getPackageName();
                    // Mode 8 writes decorSlots instead of decorItems and builds them from the
                    // points alone, without the activity.
                    decorEditFragment.decorSlots = BoundsBuilder.buildBounds(arrayList);
                } catch (Exception exception) {
                }
                break;
            }
            default:
                break;
        }
        // editing is set true for every mode, including unmatched modes and loads that threw.
        decorEditFragment.editing = true;
    }

    /**
     * The reverse of applyFaceResult: hides the loading view, clears editing and shows
     * a long toast (1 = LENGTH_LONG).
     */
    public void showNoFaceToast() {
        DecorEditFragment decorEditFragment = (DecorEditFragment) this.target;
        decorEditFragment.activity.loadingView.setVisibility(View.GONE);
        decorEditFragment.editing = false;
        ToastUtils.makeText(decorEditFragment.activity, "No face is detected", Toast.LENGTH_LONG).show();
    }

    public void requestFocusView() {
        // A null target does nothing.
        View view = (View) this.target;
        if (view == null) {
            return;
        }
        View focusView;
        // A text editor, or a view in edit mode, takes focus itself; any other view uses whatever
        // already holds focus in its root hierarchy, falling back to the android.R.id.content
        // view.
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            focusView = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            focusView = view;
        }
        if (focusView == null) {
            focusView = view.getRootView().findViewById(android.R.id.content);
        }
        if (focusView != null && focusView.hasWindowFocus()) {
            // The ViewTask of kind 11 is posted to run on a later turn of the message loop, and
            // only if the chosen view's window currently has focus.
            focusView.post(new ViewTask(11, focusView));
        }
    }

    @Override
    public void onPermissionsDenied(List list) {
        // An empty denied list does nothing. Otherwise app settings are opened; if that throws, a
        // short toast with the manual settings path is shown, and an exception from the toast is
        // ignored.
        if (!list.isEmpty()) {
            try {
                StoragePermissions.openAppSettings();
            } catch (Exception exception) {
                try {
                    ToastUtils.makeText((MainActivity) this.target,
                            "Go to Settings>Apps>Camera X>Permissions to allow storage permission", Toast.LENGTH_SHORT).show();
                } catch (Exception exception2) {
                }
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) this.target).countDown();
    }

    public void runFaceDetection(lg_2 detectorOptions, ob_2 event, nb_2 details) {
        // Each face option is chosen by comparing a field of detectorOptions with 2: the value 2
        // selects ALL_CLASSIFICATIONS, ALL_LANDMARKS, ALL_CONTOURS or ACCURATE, and any other
        // value selects the NO_ or FAST counterpart.
        ra_2 optionsBuilder = new ra_2();
        if (detectorOptions.l == 2) {
            optionsBuilder.b = sa_2.ALL_CLASSIFICATIONS;
        } else {
            optionsBuilder.b = sa_2.NO_CLASSIFICATIONS;
        }
        if (detectorOptions.k == 2) {
            optionsBuilder.a = ua_2.ALL_LANDMARKS;
        } else {
            optionsBuilder.a = ua_2.NO_LANDMARKS;
        }
        if (detectorOptions.m == 2) {
            optionsBuilder.d = ta_2.ALL_CONTOURS;
        } else {
            optionsBuilder.d = ta_2.NO_CONTOURS;
        }
        if (detectorOptions.j == 2) {
            optionsBuilder.c = va_2.ACCURATE;
        } else {
            optionsBuilder.c = va_2.FAST;
        }
        // These two values are copied across unchanged.
        optionsBuilder.f = detectorOptions.o;
        optionsBuilder.e = detectorOptions.n;
        wa_2 faceOptions = new wa_2(optionsBuilder);
        // 1 only for OPTIONAL_MODULE_FACE_DETECTION_CREATE and 0 otherwise; it is handed to
        // ThumbnailSaver with the log event.
        int isCreateEvent = event == ob_2.OPTIONAL_MODULE_FACE_DETECTION_CREATE ? 1 : 0;
        mb_2 eventType = mb_2.TYPE_THICK;
        dg_2 logger = (dg_2) this.target;
        HashMap lastLogTimes = logger.i;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // the same event is logged at most once every 30 seconds
        if (lastLogTimes.get(event) == null
                || elapsedRealtime - (Long) lastLogTimes.get(event) > TimeUnit.SECONDS.toMillis(30L)) {
            // The timestamp is stored before the job is queued, so a repeat within the window is
            // dropped even if the first job has not run yet. Keys are events, so each event is
            // throttled separately. Example: logged at 100,000 ms; a call at 130,000 ms is skipped
            // because the gap is not over 30,000 ms, and one at 130,001 ms is logged.
            lastLogTimes.put(event, elapsedRealtime);
            androidx.emoji2.text.w_2 logEvent = new androidx.emoji2.text.w_2(5, false);
            logEvent.m = eventType;
            DownloadCallback eventDetails = new DownloadCallback(10, false);
            eventDetails.options = faceOptions;
            eventDetails.details = details;
            logEvent.n = new qa_2(eventDetails);
            ThumbnailSaver thumbnailSaver = new ThumbnailSaver(logEvent, isCreateEvent);
            Task versionTask = logger.e;
            // Uses the result of the Task in e when that task succeeded; otherwise VersionResolver
            // supplies the version from g.
            String version = versionTask.isSuccessful()
                    ? (String) versionTask.getResult()
                    : VersionResolver.INSTANCE.getVersion(logger.g);
            // The log is sent off the calling thread through BackgroundExecutor, carrying the
            // event and the resolved version.
            BackgroundExecutor.INSTANCE.execute(new bg_2(logger, thumbnailSaver, event, version, 0));
        }
    }

    public String getFirstValue() {
        // Works with the list target set by the kind-13 constructor; an empty list throws
        // IndexOutOfBoundsException.
        return ((ProductEntry) ((List) this.target).get(0)).getValue();
    }

    public MultiCallback(ObjectWrapper wrapper) {
        this.kind = 13;
        // The wrapper's target must be a List, since the cast happens here.
        this.target = (List) wrapper.target;
    }

    public MultiCallback(int n) {
        this.kind = n;
        switch (n) {
            case 16:
                // The third argument true gives access order, least recently accessed first, which
                // is the order an LRU cache needs; initial capacity 0, load factor 0.75.
                this.target = new LinkedHashMap<>(0, 0.75F, true);
                return;
            case 17:
                this.target = new ObjectWrapper(23);
                return;
            case 18:
                // With a count of 1, a single countDown from onSuccess, onFailure or release frees
                // every waiter.
                this.target = new CountDownLatch(1);
                return;
            case 21: {
                LegacyRationaleCallback defaultClock = ClockModule.defaultClock;
                this.target = defaultClock;
                return;
            }
            default:
                // Every kind not listed above gets an IntervalLimiter built with 500.
                this.target = new IntervalLimiter(500L);
                return;
        }
    }

    public MultiCallback(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 8;
        // On API 25 (N_MR1) and later, the target is an InputContentInfoImpl; earlier versions get
        // a BeautyItemListener built from the same three values and 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.target = new InputContentInfoImpl(contentUri, description, linkUri);
        } else {
            this.target = new BeautyItemListener(contentUri, description, linkUri, 2);
        }
    }

    public MultiCallback(ClipData clipData, int n) {
        this.kind = 2;
        // The builder from ContentInfoHelper.newBuilder is the target that build2, setExtras,
        // setLinkUri and setFlags cast and use.
        this.target = ContentInfoHelper.newBuilder(clipData, n);
    }
}
