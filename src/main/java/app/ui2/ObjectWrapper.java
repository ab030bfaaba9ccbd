/*
 * Adapts one object to many callback and stream interfaces. The constructor fixes an integer kind
 * and a target, and each interface method casts target to the type it needs: InputStream for the
 * byte readers, ContentInfo for the clip getters, or an activity, fragment or task for the
 * download and face callbacks. Several methods branch on kind, so one callback can act differently
 * from one wrapper to the next. A wrapper can only be used through methods whose cast matches what
 * its constructor or setProducts stored; other calls throw ClassCastException. getUInt8,
 * getUInt16, read and skip share one stream position, so their call order decides which bytes each
 * sees.
 */
package app.ui2;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.viewpager2.widget.ViewPager2;

import app.action.ActionCallback;
import app.async.TaskExecutor;
import app.background.ResourceCallback;
import face.FacePoint;
import app.camera.listeners2.FaceDetectionTask;
import app.compat.DisplayListener;
import app.compat.WindowInsetsHelper;
import app.content.ContentSource;
import app.core.StoragePermissions;
import app.dispatch.ProductInfo;
import app.download.dialog.DownloadListener;
import app.face.FaceResult;
import app.filter.shop.FilterShopAdapter;
import app.format.InfoFormatter;
import app.handler.MessageCallback;
import app.image.ByteSource;
import app.image.EndOfStreamException;
import app.mode.ModeType;
import app.pager.PageListener;
import app.photo.DisplayTarget;
import app.progress.ProgressListener;
import app.share.ShareHandler;
import app.sticker4.FilterFragment;
import app.task.SuccessListener;
import app.task.Task;
import app.task.TaskCompletionSource;
import app.window.ToastUtils;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterEffectShopActivity;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ag_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.dg_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.yf_2;
import com.ss.camera.MainActivity;

import image.beauty.com.imagebeauty.BeautyActivity;

import sticker.TextStickerListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObjectWrapper implements StreamReader, MenuBuilder.Callback, DisplayListener, ActionCallback, ResourceCallback, TextStickerListener, PageListener, SuccessListener, ProgressListener, ContentSource, ByteSource, ShareHandler, DownloadListener {
    public static ObjectWrapper instance;
    /**
     * Set once per wrapper. The constructors use it to pick a default target, and onStart,
     * onFailure, onComplete, onSuccess and toString branch on it (27 for the filter shop activity,
     * 17 for face results, 3 for content info).
     */
    public final int kind;
    /**
     * Not final: setProducts replaces it after construction. Every method casts it to the type it
     * expects, so it must match the interface being called.
     */
    public Object target;

    private final void releaseResources() {
    }

    private final void clearListeners() {
    }

    private final void resetState() {
    }

    public ObjectWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The kind alone picks a fresh target. For example, new ObjectWrapper(14) holds an empty
     * CopyOnWriteArrayList, and any kind not listed (say 5) gets an empty HashMap.
     */
    public ObjectWrapper(int i) {
        this.kind = i;
        switch (i) {
            case 14:
                this.target = new CopyOnWriteArrayList();
                return;
            case 16:
                this.target = new Object();
                // Binds a MessageCallback carrying this wrapper to a Handler on the main looper,
                // so its messages are handled on the UI thread.
                new Handler(Looper.getMainLooper(), new MessageCallback(0, this));
                return;
            case 23:
                this.target = new Task();
                return;
            case 26:
                // The wrapper holds a reference to the shared ModeType instance, so changes made
                // through it are seen by every other holder.
                ModeType modeType = ModeType.instance;
                this.target = modeType;
                return;
            default:
                this.target = new HashMap();
                return;
        }
    }

    /**
     * Leaves target null. build() throws until setProducts has stored a list, so setProducts must
     * be called first.
     */
    public ObjectWrapper(int i, boolean z) {
        this.kind = i;
    }

    public ObjectWrapper(View view) {
        this.kind = 4;
        // On API 30 (R) and above the target is a WindowInsetsHelper bound to the view. Below that
        // it is a MultiCallback with code 3. Kind is 4 either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsHelper windowInsetsHelper = new WindowInsetsHelper(3, view);
            windowInsetsHelper.view = view;
            this.target = windowInsetsHelper;
            return;
        }
        this.target = new MultiCallback(3, view);
    }

    public ObjectWrapper(WindowInsetsController windowInsetsController) {
        this.kind = 4;
        // The helper is built with a null view, and only its controller is set, from the argument.
        WindowInsetsHelper windowInsetsHelper = new WindowInsetsHelper(3, null);
        windowInsetsHelper.controller = windowInsetsController;
        this.target = windowInsetsHelper;
    }

    public ObjectWrapper(Context context, int i) {
        this.kind = i;
        // Kind 25 builds the detector chain. Any other kind gets an InfoFormatter with code 5 and
        // keeps the given kind.
        switch (i) {
            case 25:
                // Each bit of b marks one required property as set. With both bits set (value 3)
                // the chain is built; otherwise the exception message names each property whose
                // bit is clear.
                byte b = (byte) (1 | 2);
                if (b == 3) {
                    yf_2 settings = new yf_2();
                    this.target = new MultiCallback(22, new dg_2(context, new TaskExecutor(context), new ag_2(context, settings)));
                    return;
                }
                StringBuilder sb = new StringBuilder();
                if ((b & 1) == 0) {
                    sb.append(" enableFirelog");
                }
                if ((b & 2) == 0) {
                    sb.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
            default:
                this.target = new InfoFormatter(context, 5);
                return;
        }
    }

    public ObjectWrapper(ContentInfo contentInfo) {
        this.kind = 3;
        // A null argument fails here with NullPointerException, so getClip, getFlags, getSource
        // and getWrapped can cast target without a null check.
        Objects.requireNonNull(contentInfo);
        this.target = contentInfo;
    }

    public void syncOnTarget() {
        synchronized (this.target) {
        }
    }

    /**
     * Validates before replacing target. An empty list throws. Products of type "play_pass_subs"
     * are left out of the single-type check, so [subs, play_pass_subs] passes but [subs, inapp]
     * throws. The list passes through u_2.l, and the result becomes the target that build()
     * checks.
     */
    public void setProducts(ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ProductInfo productInfo = (ProductInfo) it.next();
            if (!"play_pass_subs".equals(productInfo.productType)) {
                hashSet.add(productInfo.productType);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        this.target = com.google.android.gms.internal.play_billing.u_2.l(arrayList);
    }

    @Override
    public void unregister() {
    }

    @Override
    public long skip(long j) throws IOException {
        // A negative count skips nothing and returns 0.
        if (j < 0) {
            return 0L;
        }
        long j2 = j;
        // InputStream.skip may skip fewer bytes than asked or none, so this loops. When skip
        // returns 0, one read() tells a stalled skip (a byte arrives and counts as skipped) from
        // end of stream (stop). Example: j = 10, skip gives 4, then 0, then read returns -1, so 6
        // is returned.
        while (j2 > 0) {
            InputStream inputStream = (InputStream) this.target;
            long skip = inputStream.skip(j2);
            if (skip > 0) {
                j2 -= skip;
            } else if (inputStream.read() == -1) {
                break;
            } else {
                j2--;
            }
        }
        return j - j2;
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            case 7:
                break;
            case 27:
                if (((FilterEffectShopActivity) this.target).timingEnabled) {
                    System.currentTimeMillis();
                }
                break;
            default:
                return;
        }
    }

    @Override
    public void register(DisplayTarget displayTarget) {
        // Target must be a WindowManager; its default display is handed to the display target.
        displayTarget.setDisplay(((WindowManager) this.target).getDefaultDisplay());
    }

    // Big-endian: the first byte read is the high byte.
    @Override
    public int getUInt16() throws IOException {
        // Example: bytes 0x01 then 0x02 give 0x0102 = 258. End of stream on either byte throws
        // EndOfStreamException from getUInt8.
        return getUInt8() << 8 | getUInt8();
    }

    @Override
    public void onFailure() {
        // Only the filter shop activity (kind 27) reacts, by resetting its adapter's selection if
        // an adapter exists. Other kinds ignore failures.
        if (this.kind != 27) {
            return;
        }
        FilterEffectShopActivity activity = (FilterEffectShopActivity) this.target;
        FilterShopAdapter filterShopAdapter = activity.filterShopAdapter;
        if (filterShopAdapter != null) {
            filterShopAdapter.resetSelection();
        }
    }

    /** A failed resource download is handled like a failed group download. */
    @Override
    public void onError() {
        onFailure();
    }

    @Override
    public void onFinish() {
        // Target must be a FilterFragment. The download icon is hidden even when the fragment is
        // detached. The early return keeps the tab and filter changes from running on a fragment
        // that is not added.
        FilterFragment filterFragment = (FilterFragment) this.target;
        ImageView imageView = filterFragment.artDownload;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        if (!filterFragment.isAdded()) {
            return;
        }
        // Steps run in this order: go back through the back button's click, clear the tab
        // selection, mark the art tab and flag it, then show the filter layout and the art
        // filters.
        View view = filterFragment.backToTypeButton;
        if (view != null) {
            view.performClick();
        }
        filterFragment.clearTabSelection();
        View view2 = filterFragment.artText;
        if (view2 != null) {
            view2.setBackgroundResource(R.drawable.item_tab_select_bg);
        }
        filterFragment.artSelected = true;
        filterFragment.filtersLayout.setVisibility(View.VISIBLE);
        filterFragment.showArtFilters();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public boolean perform(View view) {
        // The page before the given pager's current item is computed, e.g. item 3 gives 2. The
        // pager actually moved is the one in the target's n field, and only while it accepts user
        // input. True is returned whether or not it moved.
        int i = ((ViewPager2) view).getCurrentItem() - 1;
        ViewPager2 viewPager2 = (ViewPager2) ((androidx.emoji2.text.w_2) this.target).n;
        if (viewPager2.isUserInputEnabled()) {
            viewPager2.setCurrentItem(i, true);
        }
        return true;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    /** Target is the menu callback a toolbar hands its menu events on to. */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        MenuBuilder.Callback menuCallback = (MenuBuilder.Callback) this.target;
        // False when no callback is set or it declines the item; true only when it handles the
        // item.
        return (menuCallback == null || !menuCallback.onMenuItemSelected(menuBuilder, menuItem)) ? false : true;
    }

    @Override
    public int read(int byteCount, byte[] buffer) throws IOException {
        int totalRead = 0;
        // Loops because one InputStream.read may return fewer bytes than asked. End of stream
        // before any byte throws EndOfStreamException. After some bytes it returns the partial
        // count: asking for 8 when 5 remain returns 5.
        while (totalRead < byteCount) {
            int read = ((InputStream) this.target).read(buffer, totalRead, byteCount - totalRead);
            if (read != -1) {
                totalRead += read;
            } else if (totalRead == 0) {
                throw new EndOfStreamException();
            } else {
                return totalRead;
            }
        }
        return totalRead;
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.target;
    }

    @Override
    public void onComplete(String str, String str2) {
        int i = this.kind;
        // For kinds other than 27, target is an Activity. The broadcast carries the group name and
        // flag, and setPackage limits delivery to this app's own package.
        if (i != 27) {
            Intent intent = new Intent("all_download_successful");
            intent.putExtra("urlGroupName", str);
            intent.putExtra("flag", str2);
            Context context = (Activity) this.target;
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            return;
        }
        FilterEffectShopActivity activity = (FilterEffectShopActivity) this.target;
        if (activity.timingEnabled) {
            System.currentTimeMillis();
        }
        // For the filter shop, the two strings and this wrapper are passed to work run on the
        // activity's UI thread.
        activity.runOnUiThread(new androidx.fragment.app.d_2(this, str, str2, 8));
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onPageScrolled(int i) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public short getUInt8() throws IOException {
        // Returns 0..255. End of stream throws instead of returning -1, so callers never mistake
        // it for a byte value.
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfStreamException();
    }

    @Override
    public void onPageScrolling(int i, float f) {
    }

    @Override
    public String toString() {
        // Only kind 3 holds a ContentInfo; other kinds use Object's default string.
        if (this.kind != 3) {
            return super.toString();
        }
        return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        MenuBuilder.Callback menuCallback = (MenuBuilder.Callback) this.target;
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(menuBuilder);
        }
    }

    @Override
    public void onGranted(List list) {
        // An empty list requests nothing. If the request throws, a toast on the MainActivity
        // target points the user to the settings. A failure to show the toast is swallowed.
        if (list.isEmpty()) {
            return;
        }
        try {
            StoragePermissions.request();
        } catch (Exception unused) {
            try {
                ToastUtils.makeText((MainActivity) this.target, "Go to Settings>Apps>Camera X>Permissions to allow storage permission", Toast.LENGTH_SHORT).show();
            } catch (Exception unused2) {
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        int i = this.kind;
        // Kinds other than 17 expect a MultiCallback whose own target is a TaskCompletionSource;
        // its task completes with a null result and obj is ignored.
        if (i != 17) {
            ((TaskCompletionSource) ((MultiCallback) this.target).target).task.setResult(null);
            return;
        }
        List list = (List) obj;
        try {
            if (list.size() > 0) {
                // Only the first face is used. Contours 0 to 12 are read, 13 in all. A face with
                // fewer contours makes get throw, and the catch below publishes an empty list.
                FaceResult faceResult = (FaceResult) list.get(0);
                List<PointF> list2 = faceResult.getContours().get(0).points;
                List<PointF> list3 = faceResult.getContours().get(1).points;
                List<PointF> list4 = faceResult.getContours().get(2).points;
                List<PointF> list5 = faceResult.getContours().get(3).points;
                List<PointF> list6 = faceResult.getContours().get(4).points;
                List<PointF> list7 = faceResult.getContours().get(5).points;
                List<PointF> list8 = faceResult.getContours().get(6).points;
                List<PointF> list9 = faceResult.getContours().get(7).points;
                List<PointF> list10 = faceResult.getContours().get(8).points;
                List<PointF> list11 = faceResult.getContours().get(9).points;
                List<PointF> list12 = faceResult.getContours().get(10).points;
                List<PointF> list13 = faceResult.getContours().get(11).points;
                List<PointF> list14 = faceResult.getContours().get(12).points;
                // Points of the 13 contours are appended in contour order to the activity's faces
                // list.
                for (int i2 = 0; i2 < list2.size(); i2++) {
                    PointF pointF = list2.get(i2);
                    ((FaceDetectionTask) this.target).owner.activity.faces.add(pointF);
                }
                for (int i3 = 0; i3 < list3.size(); i3++) {
                    PointF pointF2 = list3.get(i3);
                    ((FaceDetectionTask) this.target).owner.activity.faces.add(pointF2);
                }
                for (int i4 = 0; i4 < list4.size(); i4++) {
                    PointF pointF3 = list4.get(i4);
                    ((FaceDetectionTask) this.target).owner.activity.faces.add(pointF3);
                }
                for (int i5 = 0; i5 < list5.size(); i5++) {
                    PointF pointF4 = list5.get(i5);
                    ((FaceDetectionTask) this.target).owner.activity.faces.add(pointF4);
                }
                for (int i6 = 0; i6 < list6.size(); i6++) {
                    PointF pointF5 = list6.get(i6);
                    ((FaceDetectionTask) this.target).owner.activity.faces.add(pointF5);
                }
                for (int i7 = 0; i7 < list7.size(); i7++) {
                    PointF pointF6 = list7.get(i7);
                    ((FaceDetectionTask) this.target).owner.activity.faces.add(pointF6);
                }
                for (int i8 = 0; i8 < list8.size(); i8++) {
                    PointF pointF7 = list8.get(i8);
                    ((FaceDetectionTask) this.target).owner.activity.faces.add(pointF7);
                }
                for (int i9 = 0; i9 < list9.size(); i9++) {
                    PointF pointF8 = list9.get(i9);
                    ((FaceDetectionTask) this.target).owner.activity.faces.add(pointF8);
                }
                for (int i10 = 0; i10 < list10.size(); i10++) {
                    PointF pointF9 = list10.get(i10);
                    ((FaceDetectionTask) this.target).owner.activity.faces.add(pointF9);
                }
                for (int i11 = 0; i11 < list11.size(); i11++) {
                    PointF pointF10 = list11.get(i11);
                    ((FaceDetectionTask) this.target).owner.activity.faces.add(pointF10);
                }
                for (int i12 = 0; i12 < list12.size(); i12++) {
                    PointF pointF11 = list12.get(i12);
                    ((FaceDetectionTask) this.target).owner.activity.faces.add(pointF11);
                }
                for (int i13 = 0; i13 < list13.size(); i13++) {
                    PointF pointF12 = list13.get(i13);
                    ((FaceDetectionTask) this.target).owner.activity.faces.add(pointF12);
                }
                for (int i14 = 0; i14 < list14.size(); i14++) {
                    PointF pointF13 = list14.get(i14);
                    ((FaceDetectionTask) this.target).owner.activity.faces.add(pointF13);
                }
                ArrayList<FacePoint> arrayList = new ArrayList<>();
                arrayList.clear();
                if (((FaceDetectionTask) this.target).owner.activity.faces.size() > 0) {
                    // Each collected point is shifted by the task's scaleX and scaleY into a
                    // double FacePoint. Example: (100, 50) with scaleX 10 and scaleY -5 gives
                    // (110, 45).
                    for (int i15 = 0; i15 < ((FaceDetectionTask) this.target).owner.activity.faces.size(); i15++) {
                        float f = ((PointF) ((FaceDetectionTask) this.target).owner.activity.faces.get(i15)).x * 1.0f;
                        FaceDetectionTask task = (FaceDetectionTask) this.target;
                        double d = f + task.scaleX;
                        double d1 = ((PointF) task.owner.activity.faces.get(i15)).y * 1.0f + ((FaceDetectionTask) this.target).scaleY;
                        FacePoint facePoint = new FacePoint();
                        facePoint.x = d;
                        facePoint.y = d1;
                        arrayList.add(facePoint);
                    }
                }
                BeautyActivity.setFacePoints(arrayList);
                // faceDetectDone becomes true on every path: with a face, with no face and after an
                // error. Anything waiting on it proceeds either way.
                ConfigUtils.faceDetectDone = true;
            } else {
                // With no face detected, an empty point list is published.
                ArrayList<FacePoint> arrayList3 = new ArrayList<>();
                arrayList3.clear();
                BeautyActivity.setFacePoints(arrayList3);
                ConfigUtils.faceDetectDone = true;
            }
        } catch (Exception e2) {
            // Any exception in the steps above, including a missing contour, publishes an empty
            // list.
            ArrayList<FacePoint> arrayList2 = new ArrayList<>();
            arrayList2.clear();
            BeautyActivity.setFacePoints(arrayList2);
            ConfigUtils.faceDetectDone = true;
        }
        try {
            // After each result the detector is closed and the field cleared. An exception while
            // closing is ignored.
            if (((FaceDetectionTask) this.target).owner.activity.faceDetector != null) {
                ((FaceDetectionTask) this.target).owner.activity.faceDetector.close();
                ((FaceDetectionTask) this.target).owner.activity.faceDetector = null;
            }
        } catch (Exception e3) {
        }
    }

    public MultiCallback build() {
        // Target is null when setProducts was never called, for example after the (int, boolean)
        // constructor.
        if (((List) this.target) == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        return new MultiCallback(this);
    }
}
