package app.ai.tasks;

import android.app.Activity;
import android.text.TextUtils;

import com.ss.camera.ai.AIClothImageActivity;
import com.ss.camera.ai.AIEnhanceImageActivity;
import com.ss.camera.ai.AIOldPhotoImageActivity;
import com.ss.camera.ai.AISwapFaceActivity;
import com.ss.camera.ai.ImageExpandActivity;

import java.io.IOException;

import org.json.JSONObject;

import app.ai.enhance.ClothTabClickListener;
import app.ai.enhance.ClothTaskRunnable;
import app.ai.enhance.HubCalls;
import app.ai.enhance.ReportHelper;
import app.ai.enhance.ReportResultRunnable;
import app.ai.enhance.SwapFaceTaskRunnable;
import app.ai.enhance.SwapFaceUploadTask;
import app.ai.enhance.TaskPollRunnable;
import app.ai.enhance.TaskResponseCallback;
import app.ai.enhance.TempFileTask;
import app.ai.enhance.UploadImageTask;
import app.ai.enhance.UploadTask;
import app.core.AiOrderInfo;
import app.decor.ScrollCallback;
import app.download.DownloadRequest;
import app.loader.ImageLoader;
import app.splash.DispatchRunnable;
import emoji.HubTaskClient;

/**
 * One class for several small jobs; `kind` picks the job and `target` holds what it works on.
 * Kinds 1 to 6 are the compare buttons of the beauty tools (held: the original picture, released:
 * the edit), 8 and 9 only carry their target, and 13 to 25 handle the replies of the AI hub
 * requests.
 */
public final class AiTaskCallback implements ScrollCallback, okhttp3.Callback {
    public final int kind;
    public final Object target;

    public AiTaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStart2() {
        showOriginal(true);
    }

    @Override
    public void onStop() {
        showOriginal(false);
    }

    /**
     * Kind 1 is the glitter tool, 2 hair color, 3 lip color, 4 the beauty menu's color view, 5
     * makeup and 6 slim face.
     */
    private void showOriginal(boolean show) {
        switch (kind) {
            case 1:
                ((GlitterFragment) target).activity.glitterView.setNeedShowOriginal(show);
                ((GlitterFragment) target).activity.glitterView.invalidate();
                return;
            case 2:
                ((HairColorFragment) target).activity.hairView.setNeedShowOriginal(show);
                ((HairColorFragment) target).activity.hairView.invalidate();
                return;
            case 3:
                ((LipColorFragment) target).activity.hairAndLipColorView.setNeedShowOriginal(show);
                ((LipColorFragment) target).activity.hairAndLipColorView.invalidate();
                return;
            case 4:
                ((BeautyMenuFragment) target).beautyActivity.colorView.setNeedShowOriginal(show);
                ((BeautyMenuFragment) target).beautyActivity.colorView.invalidate();
                return;
            case 5:
                ((MakeupFragment) target).activity.makeupView.setNeedShowOriginal(show);
                ((MakeupFragment) target).activity.makeupView.invalidate();
                return;
            default:
                ((SlimFaceFragment) target).activity.slimFaceView.setNeedShowOriginal(show);
                ((SlimFaceFragment) target).activity.slimFaceView.invalidate();
                return;
        }
    }

    /**
     * The content report of target, an activity, did not go through: it is told on its UI
     * thread.
     */
    public void postToUiThread() {
        ((Activity) target).runOnUiThread(new ReportResultRunnable(this, 1));
    }

    /**
     * Every failed request ends in its screen's failure path, found through the same target chain
     * as in onResponse.
     */
    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        fail();
    }

    private void fail() {
        switch (kind) {
            case 13:
                ((ClothTaskRunnable) target).activity.onTaskFailed();
                return;
            case 14:
                clothActivity().onTaskFailed();
                return;
            case 18:
                oldPhotoActivity().postToUiThread();
                return;
            case 20:
                ((TaskPollRunnable) target).activity.onTaskFailed();
                return;
            case 22:
                ((SwapFaceTaskRunnable) target).activity.runTaskOnUiThread();
                return;
            case 16:
                ((UploadTask) ((ActionHandler) target).target).activity.runTaskOnUiThread();
                return;
            case 21:
                ((SwapFaceUploadTask) ((TaskResponseCallback) target).target).activity.runTaskOnUiThread();
                return;
            case 25:
                expandActivity().onTaskFailed();
                return;
            default:
                return;
        }
    }

    /**
     * 13 and 22 read a task status, 14 and 18 the reply to a task creation, 20 a task result,
     * and 16, 21 and 25 the reply to an upload; 16 then creates the enhance task, 21 the face
     * swap task and 25 the expand task.
     */
    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        try {
            switch (kind) {
                case 13: {
                    ClothTaskRunnable task = (ClothTaskRunnable) target;
                    AIClothImageActivity activity = task.activity;
                    JSONObject json = new JSONObject(response.body().string());
                    String status = json.getString("status");
                    String requestId = json.getString("requestId");
                    // SUCCESS drops any pending poll before the result is asked for; a task that
                    // is still running is asked about again 5 s later.
                    if (status.equalsIgnoreCase("SUCCESS")) {
                        activity.handler.removeCallbacksAndMessages(null);
                        new Thread(new ClothTaskRunnable(activity, task.taskId, requestId, 1)).start();
                    } else if (status.equalsIgnoreCase("FAILED")) {
                        activity.onTaskFailed();
                    } else {
                        activity.handler.postDelayed(() -> new Thread(new ClothTaskRunnable(activity, task.taskId, task.requestId, 0)).start(), 5000L);
                    }
                    return;
                }
                case 22: {
                    SwapFaceTaskRunnable task = (SwapFaceTaskRunnable) target;
                    AISwapFaceActivity activity = task.activity;
                    JSONObject json = new JSONObject(response.body().string());
                    String status = json.getString("status");
                    String requestId = json.getString("requestId");
                    if (status.equalsIgnoreCase("SUCCESS")) {
                        activity.handler.removeCallbacksAndMessages(null);
                        new Thread(new SwapFaceTaskRunnable(activity, task.taskId, requestId, 1)).start();
                    } else if (status.equalsIgnoreCase("FAILED")) {
                        activity.runTaskOnUiThread();
                    } else {
                        activity.handler.postDelayed(() -> new Thread(new SwapFaceTaskRunnable(activity, task.taskId, task.requestId, 0)).start(), 5000L);
                    }
                    return;
                }
                case 14: {
                    JSONObject json = createdTask(response);
                    if (json == null) {
                        clothActivity().onTaskFailed();
                        return;
                    }
                    new Thread(new ClothTaskRunnable(clothActivity(), json.getString("taskId"), json.getString("requestId"), 0)).start();
                    return;
                }
                case 18: {
                    JSONObject json = createdTask(response);
                    if (json == null) {
                        oldPhotoActivity().postToUiThread();
                        return;
                    }
                    new Thread(new TaskPollRunnable(oldPhotoActivity(), json.getString("taskId"), json.getString("requestId"), 0)).start();
                    return;
                }
                case 20: {
                    TaskPollRunnable task = (TaskPollRunnable) target;
                    // Only the first result is used; it is downloaded to temp.jpg in the app's
                    // files directory.
                    String fileUrl = new JSONObject(response.body().string()).getJSONArray("results").getJSONObject(0).getString("fileUrl");
                    ReportHelper.setResultUrl(fileUrl);
                    DownloadRequest request = ImageLoader.createRequest(fileUrl);
                    request.priority = 0;
                    request.enqueue(new TempFileTask(this, task.activity.getExternalFilesDir(null).getAbsolutePath(), 2));
                    return;
                }
                case 25: {
                    // The photo is uploaded: the expand task is created for its public address,
                    // with the same fields in the form and in the signed payload. The reply goes
                    // to TaskResponseCallback mode 5.
                    ImageExpandActivity activity = expandActivity();
                    response.close();
                    if (!response.isSuccessful()) {
                        activity.onTaskFailed();
                        return;
                    }
                    JSONObject params = new JSONObject();
                    params.put("image", activity.publicUrl);
                    createTask(activity, params, "volcengine_outpainting", "https://api.service.example/", new TaskResponseCallback(5, this));
                    return;
                }
                case 21: {
                    // The face photo is uploaded: the face swap task is created for its public
                    // address and the chosen style's sample. The reply goes to
                    // TaskResponseCallback mode 1.
                    AISwapFaceActivity activity = ((SwapFaceUploadTask) ((TaskResponseCallback) target).target).activity;
                    response.close();
                    if (!response.isSuccessful()) {
                        activity.runTaskOnUiThread();
                        return;
                    }
                    JSONObject params = new JSONObject();
                    params.put("image", activity.faceUrl);
                    params.put("template", activity.faceUrls[activity.selectedPosition]);
                    createTask(activity, params, "face_swap", "https://api.imagelab.example/", new TaskResponseCallback(1, this));
                    return;
                }
                case 16: {
                    // The enhance photo is uploaded: the enhance task is created for its public
                    // address, with the same fields in the form and in the signed payload. The
                    // reply goes to ActionHandler kind 26.
                    AIEnhanceImageActivity activity = ((UploadTask) ((ActionHandler) target).target).activity;
                    response.close();
                    if (!response.isSuccessful()) {
                        activity.runTaskOnUiThread();
                        return;
                    }
                    JSONObject params = new JSONObject();
                    params.put("image", activity.originalPath);
                    createTask(activity, params, "image_enhance", "https://api.service.example/", new ActionHandler(26, this));
                    return;
                }
                default:
                    return;
            }
        } catch (Exception e) {
            // A missing body, invalid JSON or a missing field counts as a failed task.
            fail();
        }
    }

    /**
     * Creates the hub task of logicalType for params at baseUrl, asked by activity, with the same
     * seven fields in the form and in the signed payload; the reply goes to callback. Kind 25's
     * outpainting task has its own request.
     */
    private void createTask(Activity activity, JSONObject params, String logicalType, String baseUrl, okhttp3.Callback callback) throws Exception {
        String[] names = {"deviceId", "logicalType", "orderId", "params", "planType", "productId", "token"};
        String[] values = {AIEnhanceImageActivity.getDeviceId(activity), logicalType, AiOrderInfo.orderId, params.toString().replace("\\/", "/"), AiOrderInfo.planType, activity.getPackageName(), AiOrderInfo.token};
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        JSONObject payload = new JSONObject();
        for (int i = 0; i < names.length; i++) {
            form.add(names[i], values[i]);
            payload.put(names[i], values[i]);
        }
        HubTaskClient hubTaskClient = HubCalls.signer(baseUrl);
        okhttp3.Request request = kind == 25
                ? hubTaskClient.buildOutpaintingRequest(form.build(), payload.toString())
                : hubTaskClient.buildTaskRequest(form.build(), payload.toString(), logicalType);
        HubCalls.call(request).enqueue(callback);
    }

    /**
     * The reply to a task creation, or null when it has no body, is empty or reports an error.
     */
    private static JSONObject createdTask(okhttp3.Response response) throws Exception {
        if (response.body() == null) {
            return null;
        }
        String body = response.body().string();
        if (TextUtils.isEmpty(body) || body.contains("error")) {
            return null;
        }
        return new JSONObject(body);
    }

    /**
     * Kind 14: the ActionHandler that sent the request, over the callback of the upload, over the
     * click on the cloth tab.
     */
    private AIClothImageActivity clothActivity() {
        return ((ClothTabClickListener) ((DispatchRunnable) ((AiTaskCallback) ((ActionHandler) target).target).target).target).activity;
    }

    /**
     * Kind 25: the callback of the upload-address request, over the upload task of the expand
     * screen.
     */
    private ImageExpandActivity expandActivity() {
        return ((UploadImageTask) ((TaskResponseCallback) target).target).holder.activity;
    }

    /**
     * Kind 18: the ActionHandler that sent the request, over the callback of the upload, over the
     * old-photo run.
     */
    private AIOldPhotoImageActivity oldPhotoActivity() {
        return ((app.ai.enhance.OldPhotoProcessRunnable) ((AiTaskCallback) ((ActionHandler) target).target).target).activity;
    }
}
