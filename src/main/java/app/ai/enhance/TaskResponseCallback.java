/*
 * Acts as one callback object for several unrelated asynchronous sources, picked by which
 * interface method is called and, for HTTP, by a mode fixed at construction. For HTTP it drives
 * the AI flows. Modes 2 and 6 receive upload URLs and PUT the image, and modes 1 and 5 read new
 * task ids and start polling threads. Mode 0 handles old-photo status polls, while modes 3 and the
 * default download the finished file. Mode 4 checks a content-report reply. The other methods
 * adapt billing callbacks, a billing service call and a segmentation packet, and each casts target
 * to the type its caller supplied.
 */
package app.ai.enhance;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.android.gms.internal.mlkit_vision_face_bundled.bg_2;
import com.google.android.gms.internal.mlkit_vision_mediapipe.p2_2;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhv;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhy;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhz;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.ss.camera.ai.AIOldPhotoImageActivity;
import com.ss.camera.ai.AISwapFaceActivity;
import com.ss.camera.ai.AiContentReportActivity;
import com.ss.camera.ai.ImageExpandActivity;

import app.ai.tasks.AiTaskCallback;
import app.billing.BillingManager;
import app.splash.DispatchRunnable;
import app.download.DownloadRequest;
import holders.ParamHolder;
import internal.Guards;
import app.loader.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class TaskResponseCallback implements okhttp3.Callback, w8.g, zzhz, p1.l_2, p1.o_2 {
    /**
     * Selects the branch in onFailure and onResponse. The billing and segmentation methods ignore
     * it.
     */
    public final int mode;
    /**
     * Its type depends on mode and on which interface method is used, so a mismatched pair fails
     * with ClassCastException at the cast.
     */
    public final Object target;

    @Override
    public void a(p1.f_2 result, List list) {
        // Forwards a purchases update together with the value held in the ParamHolder target.
        BillingManager.onPurchasesUpdated(((ParamHolder) this.target).value, result, list);
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Every mode reports failure to the screen that owns the request. Modes 1 and 5 reach that
        // screen through an AiTaskCallback whose target is the TaskResponseCallback from the
        // earlier upload step.
        switch (this.mode) {
            case 0:
                ((TaskPollRunnable) this.target).activity.onTaskFailed();
                return;
            case 1:
                ((SwapFaceUploadTask) ((TaskResponseCallback) ((AiTaskCallback) this.target).target).target).activity.runTaskOnUiThread();
                return;
            case 2:
                ((SwapFaceUploadTask) this.target).activity.runTaskOnUiThread();
                return;
            case 3:
                ((SwapFaceTaskRunnable) this.target).activity.runTaskOnUiThread();
                return;
            case 4:
                ((AiTaskCallback) this.target).postToUiThread();
                return;
            case 5:
                ((UploadImageTask) ((TaskResponseCallback) ((AiTaskCallback) this.target).target).target).holder.activity.onTaskFailed();
                return;
            case 6:
                ((UploadImageTask) this.target).holder.activity.onTaskFailed();
                return;
            default:
                ((OldPhotoTaskPollRunnable) this.target).activity.onTaskFailed();
                return;
        }
    }

    @Override
    public void k(p1.f_2 result, g8.c_2 details) {
        int responseCode = result.a;
        bg_2 holder = (bg_2) this.target;
        // holder.n is cast to the BillingManager that caches the subscription details. The same
        // result then goes to the listener held in holder.l.
        BillingManager.updateCachedProductDetails((BillingManager) holder.n, "subs", details.k);
        ((p1.l_2) holder.l).k(result, details);
    }

    public TaskResponseCallback(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        switch (this.mode) {
            case 0:
                TaskPollRunnable pollRunnable = (TaskPollRunnable) this.target;
                try {
                    // A missing body throws here and is reported as failure by the catch below.
                    JSONObject json = new JSONObject(response.body().string());
                    String status = json.getString("status");
                    String requestId = json.getString("requestId");
                    // The match ignores case, so success and SUCCESS both end polling.
                    if (status.equalsIgnoreCase("SUCCESS")) {
                        // Clearing the handler drops any pending delayed poll, so no extra status
                        // request runs after success.
                        pollRunnable.activity.handler.removeCallbacksAndMessages(null);
                        AIOldPhotoImageActivity oldPhotoActivity = pollRunnable.activity;
                        String taskId = pollRunnable.taskId;
                        oldPhotoActivity.runOnUiThread(new ProgressMessageRunnable(2));
                        // The result fetch uses the requestId from this reply, not the one the
                        // poll started with.
                        new Thread(new TaskPollRunnable(oldPhotoActivity, taskId, requestId, 1)).start();
                        return;
                    } else if (status.equalsIgnoreCase("FAILED")) {
                        // A FAILED status ends polling through onTaskFailed, with no further
                        // delayed poll scheduled.
                        pollRunnable.activity.onTaskFailed();
                        return;
                    } else {
                        // Task still running: poll again later
                        pollRunnable.activity.handler.postDelayed(new DispatchRunnable(27, this), 5000L);
                        return;
                    }
                } catch (Exception e) {
                    pollRunnable.activity.onTaskFailed();
                    return;
                }
            case 1:
                AiTaskCallback swapCallback = (AiTaskCallback) this.target;
                // When response.body() is null nothing happens and the activity gets no failure call.
                if (response.body() != null) {
                    try {
                        ((SwapFaceUploadTask) ((TaskResponseCallback) swapCallback.target).target).activity.runOnUiThread(new ProgressMessageRunnable(3));
                        String body = response.body().string();
                        // Any body that contains the text error counts as failure, even if it
                        // would parse as valid JSON.
                        if (TextUtils.isEmpty(body) || body.contains("error")) {
                            ((SwapFaceUploadTask) ((TaskResponseCallback) swapCallback.target).target).activity.runTaskOnUiThread();
                            return;
                        }
                        JSONObject json = new JSONObject(body);
                        String requestId = json.getString("requestId");
                        String taskId = json.getString("taskId");
                        AISwapFaceActivity swapFaceActivity = ((SwapFaceUploadTask) ((TaskResponseCallback) swapCallback.target).target).activity;
                        // Polling runs on a new thread as SwapFaceTaskRunnable mode 0, using the
                        // ids from this reply.
                        new Thread(new SwapFaceTaskRunnable(swapFaceActivity, taskId, requestId, 0)).start();
                        return;
                    } catch (Exception e) {
                        ((SwapFaceUploadTask) ((TaskResponseCallback) swapCallback.target).target).activity.runTaskOnUiThread();
                        return;
                    }
                }
                return;
            case 2:
                SwapFaceUploadTask uploadTask = (SwapFaceUploadTask) this.target;
                okhttp3.ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try {
                        JSONObject json = new JSONObject(responseBody.string());
                        AISwapFaceActivity swapFaceActivity = uploadTask.activity;
                        // public_url is kept as faceUrl and upload_url as uploadUrl. The photo at
                        // selectedPath is then sent by PUT to uploadUrl as a JPEG.
                        swapFaceActivity.faceUrl = json.getJSONObject("data").getString("public_url");
                        swapFaceActivity.uploadUrl = json.getJSONObject("data").getString("upload_url");
                        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
                        TimeUnit timeUnit = TimeUnit.SECONDS;
                        clientBuilder.connectTimeout(60L, timeUnit);
                        clientBuilder.readTimeout(60L, timeUnit);
                        clientBuilder.writeTimeout(60L, timeUnit);
                        okhttp3.OkHttpClient client = clientBuilder.build();
                        // A null selectedPath throws here and is reported through
                        // runTaskOnUiThread.
                        File file = new File(swapFaceActivity.selectedPath);
                        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("image/jpeg");
                        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(mediaType, file);
                        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                        requestBuilder.url(swapFaceActivity.uploadUrl);
                        requestBuilder.method("PUT", requestBody);
                        requestBuilder.header("Content-Type", "image/jpeg");
                        // The PUT reply goes to AiTaskCallback mode 21, with this object as its
                        // target.
                        client.newCall(requestBuilder.build()).enqueue(new AiTaskCallback(21, this));
                        return;
                    } catch (Exception e) {
                        uploadTask.activity.runTaskOnUiThread();
                        return;
                    }
                }
                return;
            case 3:
                SwapFaceTaskRunnable swapFaceRunnable = (SwapFaceTaskRunnable) this.target;
                try {
                    String body = response.body().string();
                    // Only the first entry of results is used. An empty array throws and is
                    // reported as failure.
                    final String fileUrl = new JSONObject(body).getJSONArray("results").getJSONObject(0).getString("fileUrl");
                    ReportHelper.setResultUrl(fileUrl);
                    DownloadRequest request = ImageLoader.download(fileUrl);
                    request.priority = 0;
                    // getExternalFilesDir can return null when storage is unavailable, which
                    // throws and is reported as failure. TempFileTask mode 3 receives this object
                    // to reach the swap-face screen.
                    request.start(new TempFileTask(this, swapFaceRunnable.activity.getExternalFilesDir(null).getAbsolutePath(), 3));
                    return;
                } catch (Exception e) {
                    swapFaceRunnable.activity.runTaskOnUiThread();
                    return;
                }
            case 4:
                AiTaskCallback reportCallback = (AiTaskCallback) this.target;
                try {
                    // Success needs a 2xx code, a body, and a JSON success field set to true. Any
                    // other outcome, including a parse error, goes to postToUiThread.
                    if (response.isSuccessful()) {
                        okhttp3.ResponseBody reportBody = response.body();
                        if (reportBody != null) {
                            if (new JSONObject(reportBody.string()).optBoolean("success", false)) {
                                ReportResultRunnable reportResultRunnable = new ReportResultRunnable(reportCallback, 0);
                                ((AiContentReportActivity) reportCallback.target).runOnUiThread(reportResultRunnable);
                                return;
                            }
                            reportCallback.postToUiThread();
                            return;
                        }
                    }
                    reportCallback.postToUiThread();
                    return;
                } catch (Exception e) {
                    reportCallback.postToUiThread();
                    return;
                } finally {
                    // Closing in finally releases the response on every path, including the early
                    // returns.
                    response.close();
                }
            case 5:
                // Follows the same steps as mode 1 for the image-expand screen, but failures go
                // through onTaskFailed.
                AiTaskCallback expandCallback = (AiTaskCallback) this.target;
                if (response.body() != null) {
                    try {
                        ((UploadImageTask) ((TaskResponseCallback) expandCallback.target).target).holder.activity.runOnUiThread(new ProgressMessageRunnable(4));
                        String body = response.body().string();
                        if (TextUtils.isEmpty(body) || body.contains("error")) {
                            ((UploadImageTask) ((TaskResponseCallback) expandCallback.target).target).holder.activity.onTaskFailed();
                            return;
                        }
                        JSONObject json = new JSONObject(body);
                        String requestId = json.getString("requestId");
                        String taskId = json.getString("taskId");
                        ImageExpandActivity imageExpandActivity = ((UploadImageTask) ((TaskResponseCallback) expandCallback.target).target).holder.activity;
                        // The expand flow reuses OldPhotoTaskPollRunnable, here holding an
                        // ImageExpandActivity.
                        new Thread(new OldPhotoTaskPollRunnable(imageExpandActivity, taskId, requestId, 0)).start();
                        return;
                    } catch (Exception e) {
                        ((UploadImageTask) ((TaskResponseCallback) expandCallback.target).target).holder.activity.onTaskFailed();
                        return;
                    }
                }
                return;
            case 6:
                // Follows the same steps as mode 2, but public_url goes to publicUrl, and the file
                // and type come from imagePath and mimeType.
                UploadImageTask expandUploadTask = (UploadImageTask) this.target;
                okhttp3.ResponseBody expandResponseBody = response.body();
                if (expandResponseBody != null) {
                    try {
                        JSONObject json = new JSONObject(expandResponseBody.string());
                        ExpandClickListener expandClickListener = expandUploadTask.holder;
                        ImageExpandActivity imageExpandActivity = expandClickListener.activity;
                        imageExpandActivity.publicUrl = json.getJSONObject("data").getString("public_url");
                        expandClickListener.activity.uploadUrl = json.getJSONObject("data").getString("upload_url");
                        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
                        TimeUnit timeUnit = TimeUnit.SECONDS;
                        clientBuilder.connectTimeout(60L, timeUnit);
                        clientBuilder.readTimeout(60L, timeUnit);
                        clientBuilder.writeTimeout(60L, timeUnit);
                        okhttp3.OkHttpClient client = clientBuilder.build();
                        File file = new File(expandClickListener.activity.imagePath);
                        // mimeType sets both the body's media type and the Content-Type header, so
                        // the two always agree.
                        okhttp3.MediaType mediaType = okhttp3.MediaType.parse(expandClickListener.activity.mimeType);
                        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(mediaType, file);
                        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                        requestBuilder.url(expandClickListener.activity.uploadUrl);
                        requestBuilder.method("PUT", requestBody);
                        requestBuilder.header("Content-Type", expandClickListener.activity.mimeType);
                        // AiTaskCallback mode 25 handles the PUT reply for the expand flow.
                        client.newCall(requestBuilder.build()).enqueue(new AiTaskCallback(25, this));
                        return;
                    } catch (Exception e) {
                        expandUploadTask.holder.activity.onTaskFailed();
                        return;
                    }
                }
                return;
            default:
                // Runs the same download step as mode 3, but failures go to onTaskFailed and
                // TempFileTask gets mode 4.
                OldPhotoTaskPollRunnable expandPollRunnable = (OldPhotoTaskPollRunnable) this.target;
                try {
                    String body = response.body().string();
                    final String fileUrl = new JSONObject(body).getJSONArray("results").getJSONObject(0).getString("fileUrl");
                    ReportHelper.setResultUrl(fileUrl);
                    DownloadRequest request = ImageLoader.download(fileUrl);
                    request.priority = 0;
                    request.start(new TempFileTask(this, expandPollRunnable.activity.getExternalFilesDir(null).getAbsolutePath(), 4));
                    return;
                } catch (Exception e) {
                    expandPollRunnable.activity.onTaskFailed();
                    return;
                }
        }
    }

    @Override
    public void s(Object client, Object taskSource) {
        // Sends a one-way binder call with transaction code 1, carrying the target written by
        // h9.a_2.c, then completes the task with null.
        try {
            com.google.android.gms.common.internal.a_2 clientBase = (z8.c_2) client;
            app.task.TaskCompletionSource completionSource = (app.task.TaskCompletionSource) taskSource;
            com.google.android.gms.internal.play_billing.e_2 service = (z8.a_2) clientBase.q();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.d);
            h9.a_2.c(parcel, (x8.j_2) this.target);
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is read and null is passed for
                // it.
                service.c.transact(1, parcel, null, 1);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                parcel.recycle();
            }
            // The task completes as soon as the call is sent, without waiting for the service to
            // act on it.
            completionSource.task.setResult(null);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void zza(List list) {
        // A null or empty packet list is ignored, and no pending entry is completed.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The first packet's timestamp is the key under which the pending map was filled.
        long timestamp = ((zzhv) list.get(0)).zzb();
        p2_2.v("From creating image packet to getting result packet").n(timestamp);
        ConcurrentHashMap pending = ((zb.d_2) this.target).f;
        Guards.checkNotNull(pending);
        // Removing rather than reading means each pending entry completes at most once.
        zb.c_2 entry = (zb.c_2) pending.remove(Long.valueOf(timestamp));
        // A missing entry means nothing is waiting for this timestamp, and the packet is dropped.
        if (entry != null) {
            app.task.TaskCompletionSource completionSource = entry.a;
            try {
                if (false) {
                    throw (mlkit.MlException) null;
                }
                Guards.checkArgument(list.size() == 1, "The output of Segmentation contains more than one packet, which is not expected.");
                zzhv packet = (zzhv) list.get(0);
                int width = zzhy.zzb(packet);
                int height = zzhy.zza(packet);
                // Allocates four bytes per pixel in native byte order; for example, a 256 by 192
                // mask takes 256 * 192 * 4 = 196,608 bytes.
                ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
                zzhy.zzd(packet, buffer);
                SegmentationMask mask = new SegmentationMask(buffer, width, height);
                // The mask wraps the direct buffer filled by zzd, with the width and height read
                // from the same packet.
                completionSource.task.setResult(mask);
            } catch (mlkit.MlException e) {
                completionSource.setException(e);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through unchanged. The
        // RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }
}
