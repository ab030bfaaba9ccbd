/*
 * Routes many unrelated callback contracts through one class. These cover beauty-screen compare
 * presses, a colour panel's loading spinner, a package-name provider, save options, a
 * swipe-dismiss accessibility action, a Glide transcoder, cut-out results and the OkHttp steps of
 * the AI cloth, enhance and old-photo tasks. The int kind, fixed at construction, decides how the
 * untyped target is cast in each method that switches on it, so a kind paired with the wrong
 * target type fails with a ClassCastException only when that callback fires. The network kinds
 * chain: a response builds the next request and enqueues a new AiTaskCallback wrapping this
 * handler. Later steps then reach the activity back through nested target fields.
 */
package app.ai.tasks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;
import com.jalrevik.CutOutEditActivity;
import com.alriDex.AlriDexActivity;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.ss.camera.ai.AIClothImageActivity;
import com.ss.camera.ai.AIEnhanceImageActivity;
import com.ss.camera.ai.AIOldPhotoImageActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.ai.enhance.ClothTabClickListener;
import app.ai.enhance.ClothTaskRunnable;
import app.ai.enhance.EnhanceTaskPollRunnable;
import app.ai.enhance.OldPhotoProcessRunnable;
import app.ai.enhance.ProgressMessageRunnable;
import app.ai.enhance.ReportHelper;
import app.ai.enhance.TempFileTask;
import app.ai.enhance.UploadTask;
import app.asynctask.ImageTask;
import app.backdrop.CutOutFailureHandler;
import app.background.ResourceCallback;
import app.camera.listeners.ItemClickListener;
import app.colorpicker.ColorSelectListener;
import app.colorpicker.RotateLoadingHolder;
import app.core.AiOrderInfo;
import mask.MaskResult;
import app.decor.ScrollCallback;
import app.download.DownloadRequest;
import app.editor.EditImageHost;
import emoji.HubTaskClient;
import app.helper.TextViewHelper;
import app.loader.ImageLoader;
import app.picker.adapter.PanelAdapter;
import app.save.SaveCallback;
import app.splash.DispatchRunnable;
import app.support.Checks;
import app.task.FailureListener;
import app.task.SuccessListener;
import app.window.ToastUtils;
import app.provider.Provider;
import image.beauty.stroke.StrokeActionListener;
import image.beauty.stroke.StrokeListener;
import image.beauty.stroke.StrokeStateListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Several methods never read kind and cast target to one fixed type: onStart, onFinish, onError,
 * get, onSaveOptionsChosen, perform, showErrorToast, transcode, onSuccess and
 * onFailure(Exception). An instance is therefore only usable for the interfaces whose casts match
 * the target it was given.
 */
public final class ActionHandler implements ScrollCallback, StrokeListener, StrokeStateListener, StrokeActionListener, SaveCallback, FailureListener, SuccessListener, Provider, ResourceCallback, ResourceTranscoder, AccessibilityViewCommand, okhttp3.Callback {
    /** Selects which of the callbacks held in this class an instance stands for. */
    public final int kind;
    /**
     * Not final, unlike kind. The int constructor leaves it null for kind 22, and each method
     * casts it to the type its kind expects.
     */
    public Object target;

    /**
     * Nothing here checks that the target's runtime type fits the casts the chosen kind will
     * perform later.
     */
    public ActionHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onFailure(Exception e) {
        // The static flag is cleared before the activity is touched, so anything reading
        // CutOutEditActivity.cutOutSuccess sees the failure. The activity's originalBitmap then
        // falls back to its backgroundBitmap and isDirty is raised; onSuccess with a null bitmap
        // does exactly the same.
        CutOutEditActivity.cutOutSuccess = false;
        // The target is a CutOutFailureHandler, and the activity sits two casts deep in its
        // host.target.
        AlriDexActivity alriDexActivity = (AlriDexActivity) ((CutOutFailureHandler) this.target).host.target;
        alriDexActivity.originalBitmap = alriDexActivity.backgroundBitmap;
        alriDexActivity.isDirty = true;
    }

    /**
     * Starts a compare press by showing the unedited image. Kinds 0, 2 and 3 set a show-original
     * flag on their view and invalidate it. Kinds 1 and 9, and the default case, put the host's
     * originalBitmap into imageView. onStop undoes each of these kinds in the same way.
     */
    @Override
    public void onStart2() {
        switch (this.kind) {
            case 0:
                BigEyesFragment bigEyesFragment = (BigEyesFragment) this.target;
                bigEyesFragment.activity.bigEyesView.setNeedShowOriginal(true);
                bigEyesFragment.activity.bigEyesView.invalidate();
                return;
            case 1:
                EditImageHost editImageHost = ((BrightSkinFragment) this.target).activity;
                editImageHost.imageView.setImageBitmap(editImageHost.originalBitmap);
                return;
            case 2:
                BrushFragment brushFragment = (BrushFragment) this.target;
                brushFragment.activity.brushView.setNeedShowOriginal(true);
                brushFragment.activity.brushView.invalidate();
                return;
            case 3:
                ConcealFragment concealFragment = (ConcealFragment) this.target;
                concealFragment.activity.concealView.setNeedShowOriginal(true);
                concealFragment.activity.concealView.invalidate();
                return;
            case 9:
                EditImageHost editImageHost2 = ((SkinToneFragment) this.target).activity;
                editImageHost2.imageView.setImageBitmap(editImageHost2.originalBitmap);
                return;
            // Every kind other than 0, 1, 2, 3 and 9 lands here, for example kind 4, so the target
            // must then be a SmootherFragment or the cast throws.
            default:
                EditImageHost editImageHost3 = ((SmootherFragment) this.target).activity;
                editImageHost3.imageView.setImageBitmap(editImageHost3.originalBitmap);
                return;
        }
    }

    /**
     * Makes the compare button visible again if it is hidden. Kind 5 uses HairColorFragment and
     * kind 6 uses LipColorFragment; every other kind casts to BeautyMenuFragment.
     */
    @Override
    public void restoreVisibility() {
        int i = this.kind;
        if (i == 5) {
            HairColorFragment hairColorFragment = (HairColorFragment) this.target;
            View view = hairColorFragment.activity.compareView;
            // Only this branch checks compareView for null. The other two call isShown on it
            // directly, so there a missing view throws.
            if (view != null && !view.isShown()) {
                hairColorFragment.activity.compareView.setVisibility(View.VISIBLE);
            }
        } else if (i != 6) {
            BeautyMenuFragment beautyMenuFragment = (BeautyMenuFragment) this.target;
            if (!beautyMenuFragment.beautyActivity.compareView.isShown()) {
                beautyMenuFragment.beautyActivity.compareView.setVisibility(View.VISIBLE);
            }
        } else {
            LipColorFragment lipColorFragment = (LipColorFragment) this.target;
            if (!lipColorFragment.activity.compareView.isShown()) {
                lipColorFragment.activity.compareView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The target must be an ItemClickListener whose data is a RotateLoadingHolder. Its spinner is
     * shown and started here, and later hidden and stopped by onFinish or onError.
     */
    @Override
    public void onStart() {
        ItemClickListener itemClickListener = (ItemClickListener) this.target;
        ((RotateLoadingHolder) itemClickListener.data).loadingView.setVisibility(View.VISIBLE);
        ((RotateLoadingHolder) itemClickListener.data).loadingView.start();
    }

    /**
     * Ends a compare press for the same kinds as onStart2. Flag-based kinds clear the flag and
     * redraw. Bitmap-based kinds put the fragment's edited bitmap back: the bitmap field for kinds
     * 1 and 9, and sourceBitmap for the default SmootherFragment case.
     */
    @Override
    public void onStop() {
        switch (this.kind) {
            case 0:
                BigEyesFragment bigEyesFragment = (BigEyesFragment) this.target;
                bigEyesFragment.activity.bigEyesView.setNeedShowOriginal(false);
                bigEyesFragment.activity.bigEyesView.invalidate();
                return;
            case 1:
                BrightSkinFragment brightSkinFragment = (BrightSkinFragment) this.target;
                brightSkinFragment.activity.imageView.setImageBitmap(brightSkinFragment.bitmap);
                return;
            case 2:
                BrushFragment brushFragment = (BrushFragment) this.target;
                brushFragment.activity.brushView.setNeedShowOriginal(false);
                brushFragment.activity.brushView.invalidate();
                return;
            case 3:
                ConcealFragment concealFragment = (ConcealFragment) this.target;
                concealFragment.activity.concealView.setNeedShowOriginal(false);
                concealFragment.activity.concealView.invalidate();
                return;
            case 9:
                SkinToneFragment skinToneFragment = (SkinToneFragment) this.target;
                skinToneFragment.activity.imageView.setImageBitmap(skinToneFragment.bitmap);
                return;
            default:
                SmootherFragment smootherFragment = (SmootherFragment) this.target;
                smootherFragment.activity.imageView.setImageBitmap(smootherFragment.sourceBitmap);
                return;
        }
    }

    /**
     * Hides the spinner, records the clicked index and redraws the list, then
     * notifies the optional listener. selectedIndex is set first, so the listener already sees the
     * new selection.
     */
    @Override
    public void onFinish() {
        ItemClickListener itemClickListener = (ItemClickListener) this.target;
        ((RotateLoadingHolder) itemClickListener.data).loadingView.setVisibility(View.GONE);
        ((RotateLoadingHolder) itemClickListener.data).loadingView.stop();
        PanelAdapter panelAdapter = (PanelAdapter) itemClickListener.host;
        int i = itemClickListener.index;
        panelAdapter.selectedIndex = i;
        panelAdapter.notifyDataSetChanged();
        // extra is cast without an instanceof check, so it must be a ColorSelectListener or null.
        // When it is null, only the list is refreshed.
        ColorSelectListener colorSelectListener = (ColorSelectListener) panelAdapter.extra;
        if (colorSelectListener != null) {
            colorSelectListener.onColorClick(i);
        }
    }

    /**
     * Takes the Context supplied by the wrapped Provider and returns its package name. A null name
     * is turned into a NullPointerException with the message below instead of being returned.
     */
    @Override
    public Object get() {
        String packageName = ((Context) ((Provider) this.target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * When isTask is false, three preference writes turn the save dialog off and store the chosen
     * resolution label and the format held in bitmapTask.secondary for saves made without the
     * dialog. In both cases the task is then stored on the activity before saveImage is called.
     */
    @Override
    public void onSaveOptionsChosen(HubTaskClient bitmapTask, boolean isTask) {
        AlriDexActivity alriDexActivity = (AlriDexActivity) this.target;
        if (!isTask) {
            // Each write uses its own edit and apply. apply updates the in-memory preferences at
            // once and writes to disk in the background.
            PreferenceManager.getDefaultSharedPreferences(alriDexActivity.getApplicationContext()).edit().putBoolean("alridex_save_dialog_need_show", false).apply();
            String resolutionLabel = SaveResolutionHelper.getResolutionLabel(bitmapTask);
            PreferenceManager.getDefaultSharedPreferences(alriDexActivity.getApplicationContext()).edit().putString("alridex_save_quality_without_show_save_dialog", resolutionLabel).apply();
            PreferenceManager.getDefaultSharedPreferences(alriDexActivity.getApplicationContext()).edit().putString("alridex_save_format_without_show_save_dialog", (String) bitmapTask.secondary).apply();
        }
        alriDexActivity.bitmapTask = bitmapTask;
        alriDexActivity.saveImage();
    }

    /**
     * Returns false and leaves the view in place when the behaviour can't dismiss it. Otherwise
     * the view is moved a full width off to one side (as the behaviour's swipe direction and the
     * layout direction say), made fully transparent, and the behaviour's listener is told.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        if (!swipeDismissBehavior.canSwipeDismissView(view)) {
            return false;
        }
        boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
        // swipeDirection has no getter, so it is read as the DragHelper stand-in reads viewDragHelper.
        int direction = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
        try {
            Field field = SwipeDismissBehavior.class.getDeclaredField("swipeDirection");
            field.setAccessible(true);
            // If the field cannot be read, direction stays SWIPE_DIRECTION_ANY. That makes toLeft
            // false, so the view then always moves to the right.
            direction = field.getInt(swipeDismissBehavior);
        } catch (ReflectiveOperationException ignored) {
        }
        // Example: END_TO_START in a left-to-right layout gives toLeft true, so a 300 px wide view
        // is offset by -300. START_TO_END in a right-to-left layout does the same. Every other
        // combination, including ANY, offsets by +300.
        boolean toLeft = (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl) || (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl);
        ViewCompat.offsetLeftAndRight(view, toLeft ? -view.getWidth() : view.getWidth());
        view.setAlpha(0f);
        SwipeDismissBehavior.OnDismissListener listener = swipeDismissBehavior.getListener();
        if (listener != null) {
            listener.onDismiss(view);
        }
        return true;
    }

    /**
     * Each branch that fails reports to its activity, so the screen is not left waiting. Kinds 24
     * and 25 call onTaskFailed; the other kinds call runTaskOnUiThread or postToUiThread.
     */
    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        // Shared only by kinds 24 and 28, which both read the first result's fileUrl.
        String fileUrl;
        switch (this.kind) {
            // Kind 24 records results[0].fileUrl through ReportHelper, then downloads it at
            // priority 0 into a TempFileTask. The task gets this handler, the app's external files
            // directory and 0. A null body, invalid JSON, an empty results array or a null
            // external files directory all end in the catch.
            case 24:
                try {
                    ClothTaskRunnable clothTaskRunnable = (ClothTaskRunnable) this.target;
                    JSONObject result = new JSONObject(response.body().string());
                    fileUrl = result.getJSONArray("results").getJSONObject(0).getString("fileUrl");
                    ReportHelper.setResultUrl(fileUrl);
                    DownloadRequest request = ImageLoader.createRequest(fileUrl);
                    request.priority = 0;
                    request.enqueue(new TempFileTask(this, clothTaskRunnable.activity.getExternalFilesDir(null).getAbsolutePath(), 0));
                    return;
                } catch (Exception ignored) {
                    ((ClothTaskRunnable) this.target).activity.onTaskFailed();
                    return;
                }
            case 25:
                // The task request is sent only when response.isSuccessful() is true. Otherwise, or
                // on any exception, control falls through to onTaskFailed.
                boolean isSuccessful = response.isSuccessful();
                // Only the success flag is needed afterwards; the body is never read in this
                // branch, so it is closed straight away.
                response.close();
                // This target is an AiTaskCallback whose target is a DispatchRunnable whose target
                // is the ClothTabClickListener holding the activity. The chain is walked again for
                // each value read below.
                AiTaskCallback aiTaskCallback = (AiTaskCallback) this.target;
                if (isSuccessful) {
                    try {
                        // The client is built from a fixed base address and fixed Base64-decoded
                        // bytes. Its buildTaskRequest turns the form body and the JSON copy into
                        // the request.
                        HubTaskClient hubTaskClient = new HubTaskClient("https://api.service.example/", Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0));
                        okhttp3.OkHttpClient.Builder httpClientBuilder = new okhttp3.OkHttpClient.Builder();
                        TimeUnit timeUnit = TimeUnit.SECONDS;
                        // A new client with 60-second connect, read and write timeouts is built
                        // for each call, so no connection pool is shared with earlier steps.
                        httpClientBuilder.connectTimeout(60L, timeUnit);
                        httpClientBuilder.readTimeout(60L, timeUnit);
                        httpClientBuilder.writeTimeout(60L, timeUnit);
                        okhttp3.OkHttpClient httpClient = httpClientBuilder.build();
                        JSONObject params = new JSONObject();
                        // JSONObject.toString escapes '/' as '\/'. The replace calls below turn
                        // that back into '/', so image paths or addresses inside params are sent
                        // unescaped in both the form and the JSON copy.
                        params.put("person_image", ((ClothTabClickListener) ((DispatchRunnable) aiTaskCallback.target).target).activity.personImage);
                        params.put("clothing_image", ((ClothTabClickListener) ((DispatchRunnable) aiTaskCallback.target).target).activity.clothingImage);
                        okhttp3.FormBody.Builder beautyItemListener = new okhttp3.FormBody.Builder();
                        okhttp3.MediaType formType = okhttp3.MediaType.parse("application/x-www-form-urlencoded");
                        beautyItemListener.add("deviceId", AIClothImageActivity.getDeviceId(((ClothTabClickListener) ((DispatchRunnable) aiTaskCallback.target).target).activity));
                        beautyItemListener.add("logicalType", "virtual_tryon");
                        beautyItemListener.add("orderId", AiOrderInfo.orderId);
                        beautyItemListener.add("params", params.toString().replace("\\/", "/"));
                        beautyItemListener.add("planType", AiOrderInfo.planType);
                        beautyItemListener.add("productId", ((ClothTabClickListener) ((DispatchRunnable) aiTaskCallback.target).target).activity.getPackageName());
                        beautyItemListener.add("token", AiOrderInfo.token);
                        okhttp3.FormBody formBody = beautyItemListener.build();
                        // This payload repeats the seven form fields with the same values, and
                        // both are passed to buildTaskRequest. A field added to one belongs in
                        // the other.
                        JSONObject payload = new JSONObject();
                        payload.put("deviceId", AIClothImageActivity.getDeviceId(((ClothTabClickListener) ((DispatchRunnable) aiTaskCallback.target).target).activity));
                        payload.put("logicalType", "virtual_tryon");
                        payload.put("orderId", AiOrderInfo.orderId);
                        payload.put("params", params.toString().replace("\\/", "/"));
                        payload.put("planType", AiOrderInfo.planType);
                        payload.put("productId", ((ClothTabClickListener) ((DispatchRunnable) aiTaskCallback.target).target).activity.getPackageName());
                        payload.put("token", AiOrderInfo.token);
                        // The reply is handled by a new AiTaskCallback of kind 14 that wraps this
                        // handler. Its code reaches the activity through this handler's target
                        // chain.
                        httpClient.newCall(hubTaskClient.buildTaskRequest(formBody, payload.toString(), "virtual_tryon")).enqueue(new AiTaskCallback(14, this));
                        return;
                    } catch (Exception ignored) {
                    }
                }
                ((ClothTabClickListener) ((DispatchRunnable) aiTaskCallback.target).target).activity.onTaskFailed();
                return;
            // Kind 26 first posts a ProgressMessageRunnable(1) to the UI thread. A body that is
            // non-empty and does not contain the text error must then hold requestId and taskId,
            // which start an EnhanceTaskPollRunnable.
            case 26:
                AiTaskCallback aiTaskCallback2 = (AiTaskCallback) this.target;
                // With a null body this branch returns without telling the activity anything.
                if (response.body() != null) {
                    try {
                        AIEnhanceImageActivity enhanceActivity = ((UploadTask) ((ActionHandler) aiTaskCallback2.target).target).activity;
                        enhanceActivity.runOnUiThread(new ProgressMessageRunnable(1));
                        String string = response.body().string();
                        // The check is a plain substring test, so a reply with error anywhere in
                        // it, even inside a field value, counts as a failure and goes to
                        // runTaskOnUiThread.
                        if (!TextUtils.isEmpty(string) && !string.contains("error")) {
                            JSONObject result = new JSONObject(string);
                            String requestId = result.getString("requestId");
                            String taskId = result.getString("taskId");
                            AIEnhanceImageActivity enhanceActivity2 = ((UploadTask) ((ActionHandler) aiTaskCallback2.target).target).activity;
                            // Polling runs on its own new Thread, not on the OkHttp callback
                            // thread, so this callback returns at once.
                            new Thread(new EnhanceTaskPollRunnable(enhanceActivity2, taskId, requestId, 0)).start();
                            return;
                        }
                        ((UploadTask) ((ActionHandler) aiTaskCallback2.target).target).activity.runTaskOnUiThread();
                        return;
                    } catch (Exception ignored) {
                        ((UploadTask) ((ActionHandler) aiTaskCallback2.target).target).activity.runTaskOnUiThread();
                        return;
                    }
                }
                return;
            case 27:
                // Kind 27 stores data.public_url as originalPath and data.upload_url as uploadUrl,
                // then sends the local file with PUT to upload_url.
                UploadTask uploadTask = (UploadTask) this.target;
                okhttp3.ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try {
                        JSONObject result = new JSONObject(responseBody.string());
                        AIEnhanceImageActivity enhanceActivity = uploadTask.activity;
                        AIEnhanceImageActivity enhanceActivity2 = uploadTask.activity;
                        enhanceActivity.originalPath = result.getJSONObject("data").getString("public_url");
                        enhanceActivity2.uploadUrl = result.getJSONObject("data").getString("upload_url");
                        okhttp3.OkHttpClient.Builder httpClientBuilder2 = new okhttp3.OkHttpClient.Builder();
                        TimeUnit timeUnit2 = TimeUnit.SECONDS;
                        httpClientBuilder2.connectTimeout(60L, timeUnit2);
                        httpClientBuilder2.readTimeout(60L, timeUnit2);
                        httpClientBuilder2.writeTimeout(60L, timeUnit2);
                        okhttp3.OkHttpClient httpClient2 = httpClientBuilder2.build();
                        // The local file path comes from statusText and the media type from
                        // resultPath. The same resultPath is also sent as the Content-Type header.
                        File file = new File(enhanceActivity2.statusText);
                        okhttp3.MediaType mediaType = okhttp3.MediaType.parse(enhanceActivity2.resultPath);
                        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(mediaType, file);
                        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                        requestBuilder.url(enhanceActivity2.uploadUrl);
                        requestBuilder.method("PUT", requestBody);
                        requestBuilder.header("Content-Type", enhanceActivity2.resultPath);
                        // The upload reply goes to a new AiTaskCallback of kind 16 that wraps this
                        // handler.
                        httpClient2.newCall(requestBuilder.build()).enqueue(new AiTaskCallback(16, this));
                        return;
                    } catch (Exception ignored) {
                        // Reached when the JSON cannot be parsed or lacks data.public_url or
                        // data.upload_url, and on any other exception before enqueueing. In the
                        // missing upload_url case, originalPath may already have been set.
                        uploadTask.activity.runTaskOnUiThread();
                        return;
                    }
                }
                // As in kind 26, a null body returns without reporting anything.
                return;
            case 28:
                try {
                    // Same flow as kind 24, but failures go to runTaskOnUiThread and the download
                    // task gets 1.
                    EnhanceTaskPollRunnable enhanceTaskPollRunnable = (EnhanceTaskPollRunnable) this.target;
                    JSONObject result = new JSONObject(response.body().string());
                    fileUrl = result.getJSONArray("results").getJSONObject(0).getString("fileUrl");
                    ReportHelper.setResultUrl(fileUrl);
                    DownloadRequest request = ImageLoader.createRequest(fileUrl);
                    request.priority = 0;
                    request.enqueue(new TempFileTask(this, enhanceTaskPollRunnable.activity.getExternalFilesDir(null).getAbsolutePath(), 1));
                    return;
                } catch (Exception ignored) {
                    ((EnhanceTaskPollRunnable) this.target).activity.runTaskOnUiThread();
                    return;
                }
            // Every kind not listed above takes the old-photo flow. It mirrors kind 25, but params
            // holds a single image value taken from the activity's originalPath. The logicalType
            // is image_restoration_and_colorization_of_old_photo, the reply goes to a kind 18
            // callback, and failures go to postToUiThread.
            default:
                boolean isSuccessful2 = response.isSuccessful();
                response.close();
                AiTaskCallback aiTaskCallback3 = (AiTaskCallback) this.target;
                if (isSuccessful2) {
                    try {
                        HubTaskClient hubTaskClient2 = new HubTaskClient("https://api.service.example/", Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0));
                        okhttp3.OkHttpClient.Builder httpClientBuilder3 = new okhttp3.OkHttpClient.Builder();
                        TimeUnit timeUnit3 = TimeUnit.SECONDS;
                        httpClientBuilder3.connectTimeout(60L, timeUnit3);
                        httpClientBuilder3.readTimeout(60L, timeUnit3);
                        httpClientBuilder3.writeTimeout(60L, timeUnit3);
                        okhttp3.OkHttpClient httpClient3 = httpClientBuilder3.build();
                        JSONObject params2 = new JSONObject();
                        params2.put("image", ((OldPhotoProcessRunnable) aiTaskCallback3.target).activity.originalPath);
                        okhttp3.FormBody.Builder beautyItemListener2 = new okhttp3.FormBody.Builder();
                        okhttp3.MediaType formType2 = okhttp3.MediaType.parse("application/x-www-form-urlencoded");
                        beautyItemListener2.add("deviceId", AIOldPhotoImageActivity.getDeviceId(((OldPhotoProcessRunnable) aiTaskCallback3.target).activity));
                        beautyItemListener2.add("logicalType", "image_restoration_and_colorization_of_old_photo");
                        beautyItemListener2.add("orderId", AiOrderInfo.orderId);
                        beautyItemListener2.add("params", params2.toString().replace("\\/", "/"));
                        beautyItemListener2.add("planType", AiOrderInfo.planType);
                        beautyItemListener2.add("productId", ((OldPhotoProcessRunnable) aiTaskCallback3.target).activity.getPackageName());
                        beautyItemListener2.add("token", AiOrderInfo.token);
                        okhttp3.FormBody formBody2 = beautyItemListener2.build();
                        JSONObject payload2 = new JSONObject();
                        payload2.put("deviceId", AIOldPhotoImageActivity.getDeviceId(((OldPhotoProcessRunnable) aiTaskCallback3.target).activity));
                        payload2.put("logicalType", "image_restoration_and_colorization_of_old_photo");
                        payload2.put("orderId", AiOrderInfo.orderId);
                        payload2.put("params", params2.toString().replace("\\/", "/"));
                        payload2.put("planType", AiOrderInfo.planType);
                        payload2.put("productId", ((OldPhotoProcessRunnable) aiTaskCallback3.target).activity.getPackageName());
                        payload2.put("token", AiOrderInfo.token);
                        httpClient3.newCall(hubTaskClient2.buildTaskRequest(formBody2, payload2.toString(), "image_restoration_and_colorization_of_old_photo")).enqueue(new AiTaskCallback(18, this));
                        return;
                    } catch (Exception ignored) {
                    }
                }
                ((OldPhotoProcessRunnable) aiTaskCallback3.target).activity.postToUiThread();
                return;
        }
    }

    /**
     * Called when no response arrives at all, for example on a network error or timeout. Each kind
     * takes the same failure route as in onResponse and reaches its activity through the same
     * target chain.
     */
    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        switch (this.kind) {
            case 24:
                ((ClothTaskRunnable) this.target).activity.onTaskFailed();
                return;
            case 25:
                ((ClothTabClickListener) ((DispatchRunnable) ((AiTaskCallback) this.target).target).target).activity.onTaskFailed();
                return;
            case 26:
                ((UploadTask) ((ActionHandler) ((AiTaskCallback) this.target).target).target).activity.runTaskOnUiThread();
                return;
            case 27:
                ((UploadTask) this.target).activity.runTaskOnUiThread();
                return;
            case 28:
                ((EnhanceTaskPollRunnable) this.target).activity.runTaskOnUiThread();
                return;
            default:
                ((OldPhotoProcessRunnable) ((AiTaskCallback) this.target).target).activity.postToUiThread();
                return;
        }
    }

    /**
     * Hides and stops the spinner only. Unlike onFinish, the selected index, the list and the
     * colour listener are left unchanged.
     */
    @Override
    public void onError() {
        ItemClickListener itemClickListener = (ItemClickListener) this.target;
        ((RotateLoadingHolder) itemClickListener.data).loadingView.setVisibility(View.GONE);
        ((RotateLoadingHolder) itemClickListener.data).loadingView.stop();
    }

    /**
     * Any exception is swallowed, including a ClassCastException when the target is not an
     * AlriDexActivity, so a failed toast never propagates to the caller.
     */
    @Override
    public void showErrorToast() {
        try {
            ToastUtils.makeText((AlriDexActivity) this.target, R.string.error, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Wraps a decoded bitmap resource in a lazily created drawable resource, using the Resources
     * held in target. A null resource passes through as null.
     */
    @Override
    public Resource transcode(Resource resource, Options options) {
        return resource == null ? null : LazyBitmapDrawableResource.obtain((Resources) this.target, resource);
    }

    /**
     * A non-null bitmap marks the cut-out as successful and uses it. A null bitmap takes the same
     * fallback as onFailure.
     */
    @Override
    public void onSuccess(Object obj) {
        // obj must be a MaskResult. The target is an ImageTask whose own target holds the
        // activity.
        Bitmap bitmap = ((MaskResult) obj).bitmap;
        ImageTask imageTask = (ImageTask) this.target;
        if (bitmap != null) {
            CutOutEditActivity.cutOutSuccess = true;
            AlriDexActivity alriDexActivity = (AlriDexActivity) imageTask.target;
            alriDexActivity.originalBitmap = bitmap;
            alriDexActivity.isDirty = true;
            return;
        }
        CutOutEditActivity.cutOutSuccess = false;
        AlriDexActivity alriDexActivity2 = (AlriDexActivity) imageTask.target;
        alriDexActivity2.originalBitmap = alriDexActivity2.backgroundBitmap;
        alriDexActivity2.isDirty = true;
    }

    /**
     * Kind 22 leaves target null; any other kind starts with a new empty ArrayList as its target.
     */
    public ActionHandler(int i) {
        this.kind = i;
        switch (i) {
            case 22:
                return;
            default:
                this.target = new ArrayList<>();
                return;
        }
    }

    /**
     * Fixes kind at 11. The view goes through Checks.checkNotNull with the given message before it
     * is wrapped in a TextViewHelper that becomes the target.
     */
    public ActionHandler(TextView textView) {
        this.kind = 11;
        Checks.checkNotNull("textView cannot be null", textView);
        this.target = new TextViewHelper(textView);
    }
}
