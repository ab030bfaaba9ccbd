/*
 * Routes Handler messages to one of many owners. The kind fixed at construction picks a branch of
 * handleMessage, which casts target to that owner's type and acts on msg.what, msg.obj or
 * msg.arg1. Branches handle image-effect redraws, picker and feedback screens, DRM provisioning
 * and key responses for download tasks, codec input queuing, camera bar visibility, video progress
 * polling and a messenger client registry. Kind 9 forwards to another Handler. Each branch runs on
 * the thread of the handler's Looper, so branches that touch views need the main looper. A target
 * of the wrong type for its kind fails with a ClassCastException.
 */
package app.asynctask;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;

import event.StateMessage;

import com.camera.x.R;
import com.common.code.util.MessengerUtils$ServerService;
import com.brinelin.imageeditlibrary.editimage.view.TiltShiftImageView;
import com.example.doodle.MappingActivity;
import com.dramenia.FeedbackGetFeedBackService;
import com.dramenia.FeedbackMainActivity;
import com.lanbetec.imageselector.ImageSelectorActivity;
import com.google.android.gms.internal.play_billing.s2;
import com.image.singleselector.VideoActivity;
import com.image.singleselector.videoclip.VideoTrimRangeBar;
import com.bramerel.blur.BlurImageView;
import com.picture.squarephoto.SquarePhotoActivity;
import com.ss.camera.MainActivity;

import android.media.MediaDrm;
import android.widget.Toast;
import session.DownloadTask;
import session.TaskListener;
import session.TaskRegistry;

import callback.DownloadCallback;

import preview.PreviewFrame;

import image.beauty.com.imagebeauty.BeautyActivity;
import image.beauty.com.imagebeauty.view.SlimFaceView;

import app.feedback.ui.ChatMessage;
import app.feedback.ui.ChatSaveTask;

import app.photo.SegmentationTiltShiftCallback;

import app.support.MessageUtils;
import app.support.NetworkUtils;
import app.window.ToastUtils;

import app.core.FeatureFlags;

import app.immutable.CopiedList;
import app.immutable.CopiedListIterator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;

import util.BuildInfo;
import util.TaskSet;

import codec.CodecQueue;
import codec.PendingBuffer;

import video.encoder.ImageLoader;

import messaging.MessageStore;

/**
 * Handler shared by several owners; {@link #kind} selects how {@link #target} is treated.
 */
public final class MediaMessageHandler extends Handler {
    public final int kind;
    /**
     * Owner object whose type must match kind. It is not final, so the no-argument constructor,
     * which leaves it null, relies on it being assigned before the first message arrives.
     */
    public Object target;

    /**
     * Uses the calling thread's Looper and kind 9, so messages are forwarded to whatever Handler
     * target later holds.
     */
    public MediaMessageHandler() {
        kind = 9;
    }

    /**
     * Works on a CodecQueue target. what 0 queues a plain input buffer and 1 queues a secure one.
     * 2 opens the queue's condition variable to release a waiting thread, and any other value is
     * recorded as an IllegalStateException. Failures are never thrown from here; they are stored
     * in pendingError.
     */
    private final void dispatchCodecBuffer(Message msg) {
        CodecQueue queue = (CodecQueue) target;
        PendingBuffer pendingBuffer = null;
        if (msg.what == 0) {
            PendingBuffer buffer = (PendingBuffer) msg.obj;
            int index = buffer.index;
            int offset = buffer.offset;
            int size = buffer.size;
            long presentationTimeUs = buffer.presentationTimeUs;
            int flags = buffer.flags;
            try {
                queue.codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
            } catch (RuntimeException e) {
                AtomicReference atomicReference = queue.pendingError;
                // Keeps only the first error. The loop ends once compare-and-set stores e into an
                // empty slot, or once another error is already there, so a later failure never
                // overwrites an earlier one.
                while (!atomicReference.compareAndSet(null, e) && atomicReference.get() == null) {
                }
            }
            pendingBuffer = buffer;
        } else if (msg.what == 1) {
            PendingBuffer buffer = (PendingBuffer) msg.obj;
            int index = buffer.index;
            int offset = buffer.offset;
            MediaCodec.CryptoInfo cryptoInfo = buffer.cryptoInfo;
            long presentationTimeUs = buffer.presentationTimeUs;
            int flags = buffer.flags;
            try {
                // Secure queuing is serialized across every CodecQueue through the static
                // CODEC_LOCK; plain queuing is not.
                synchronized (CodecQueue.CODEC_LOCK) {
                    queue.codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTimeUs, flags);
                }
            } catch (RuntimeException e) {
                AtomicReference atomicReference = queue.pendingError;
                while (!atomicReference.compareAndSet(null, e) && atomicReference.get() == null) {
                }
            }
            pendingBuffer = buffer;
        } else if (msg.what == 2) {
            queue.conditionVariable.open();
        } else {
            AtomicReference atomicReference = queue.pendingError;
            IllegalStateException illegalStateException = new IllegalStateException(String.valueOf(msg.what));
            while (!atomicReference.compareAndSet(null, illegalStateException) && atomicReference.get() == null) {
            }
        }
        // Set only for what 0 and 1, and reached whether queuing succeeded or not, so a buffer
        // that failed is still passed to recycle.
        if (pendingBuffer != null) {
            CodecQueue.recycle(pendingBuffer);
        }
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        switch (kind) {
            case 0:
                super.handleMessage(msg);
                try {
                    if (msg.what == 0) {
                        BlurImageView blurImageView = (BlurImageView) target;
                        // Building the transition can run out of memory. The OutOfMemoryError
                        // catch below then leaves the view without an update instead of crashing.
                        blurImageView.tiltShiftState = new SolreRelTransition(blurImageView.activity, blurImageView.blurredBitmap, blurImageView.resultBitmap, 0);
                        blurImageView.tiltShiftState.setState(0);
                        SolreRelTransition solreRelTransition = blurImageView.tiltShiftState;
                        if (solreRelTransition != null) {
                            solreRelTransition.setState(2);
                        }
                    } else if (msg.what == 1) {
                        BlurImageView blurImageView = (BlurImageView) target;
                        // what 1 gives the existing transition fresh bitmaps and reapplies its
                        // current state. With no transition yet, nothing happens.
                        SolreRelTransition solreRelTransition = blurImageView.tiltShiftState;
                        if (solreRelTransition != null) {
                            solreRelTransition.updateBitmaps(blurImageView.blurredBitmap, blurImageView.resultBitmap);
                            blurImageView.tiltShiftState.setState(blurImageView.tiltShiftState.state);
                            return;
                        }
                    }
                } catch (OutOfMemoryError ignored) {
                }
                return;
            case 1:
                super.handleMessage(msg);
                if (msg.what == 0) {
                    ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) target;
                    ArrayList arrayList = imageSelectorActivity.selectedImages;
                    // A null list also returns, so the counter and button are reset only when a
                    // list exists and is empty.
                    if (arrayList == null || arrayList.size() != 0) {
                        return;
                    }
                    imageSelectorActivity.selectedCountText.setText("(0)");
                    imageSelectorActivity.confirmButton.setBackgroundResource(R.drawable.btn_collage_default_start_bg);
                    return;
                }
                if (msg.what == 1) {
                    ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) target;
                    // Scrolls the thumbnail strip right by one full visible width.
                    imageSelectorActivity.thumbnailScrollView.scrollBy(imageSelectorActivity.thumbnailScrollView.getWidth(), 0);
                    return;
                }
                return;
            case 2:
                super.handleMessage(msg);
                if (msg.what == 0) {
                    ((SquarePhotoActivity) target).pendingUpdate.apply();
                    return;
                }
                return;
            case 3:
                // msg.obj must be a Pair of (request, response), where response is either the byte
                // payload or the Exception that ended the request. It is unpacked before what is
                // checked, so any other obj fails here for every what value.
                Pair pair = (Pair) msg.obj;
                Object first = pair.first;
                Object second = pair.second;
                if (msg.what == 0) {
                    DownloadTask downloadTask = (DownloadTask) target;
                    // The identity check drops responses to a request that is no longer the
                    // pending one. The state check drops them once the task is neither in state 2
                    // nor opened.
                    if (first == downloadTask.pendingProvisionRequest && (downloadTask.state == 2 || downloadTask.isOpened())) {
                        downloadTask.pendingProvisionRequest = null;
                        boolean failed = second instanceof Exception;
                        DownloadCallback downloadCallback = downloadTask.callback;
                        // The flag passed is false when the request itself failed and true when
                        // applying the response failed.
                        if (failed) {
                            downloadCallback.onProvisionError((Exception) second, false);
                            return;
                        }
                        try {
                            downloadTask.cipher.provideProvisionResponse((byte[]) second);
                        } catch (Exception e) {
                            downloadCallback.onProvisionError(e, true);
                            return;
                        }
                        downloadCallback.provisioningTask = null;
                        HashSet hashSet = (HashSet) downloadCallback.waitingTasks;
                        // The waiting set is copied and cleared before the loop, so tasks added to
                        // it during the loop land in the emptied set, not in the iteration.
                        // Example: three waiting tasks of which two open give two key requests.
                        CopiedList snapshot = CopiedList.copyOf(hashSet);
                        hashSet.clear();
                        CopiedListIterator listIterator = snapshot.listIterator(0);
                        while (listIterator.hasNext()) {
                            DownloadTask waitingTask = (DownloadTask) listIterator.next();
                            if (waitingTask.tryOpen()) {
                                waitingTask.requestKeys(true);
                            }
                        }
                        return;
                    }
                    return;
                }
                if (msg.what == 1) {
                    DownloadTask downloadTask = (DownloadTask) target;
                    // Same stale-response guard as provisioning, but only an opened task
                    // qualifies.
                    if (first == downloadTask.pendingKeyRequest && downloadTask.isOpened()) {
                        downloadTask.pendingKeyRequest = null;
                        if (second instanceof Exception) {
                            downloadTask.onError((Exception) second, false);
                            return;
                        }
                        try {
                            byte[] response = (byte[]) second;
                            // Mode 3 applies the response against the stored keySetId; every other
                            // mode applies it against sessionId.
                            if (downloadTask.mode != 3) {
                                byte[] newKeySetId = downloadTask.cipher.provideKeyResponse(downloadTask.sessionId, response);
                                int mode = downloadTask.mode;
                                // The returned id is kept only in mode 2, or in mode 0 when an id
                                // is already stored, and only if it is non-empty. For example,
                                // mode 0 with keySetId null stays null.
                                if ((mode == 2 || (mode == 0 && downloadTask.keySetId != null)) && newKeySetId != null && newKeySetId.length != 0) {
                                    downloadTask.keySetId = newKeySetId;
                                }
                                // Only this path sets state 4 and dispatches StateMessage(5); mode
                                // 3 instead calls onKeysLoaded on each listener.
                                downloadTask.state = 4;
                                downloadTask.dispatch(new StateMessage(5));
                                return;
                            }
                            MediaDrm cipher2 = downloadTask.cipher;
                            byte[] keySetId = downloadTask.keySetId;
                            int sdkInt = BuildInfo.SDK_INT;
                            cipher2.provideKeyResponse(keySetId, response);
                            TaskSet taskSet = downloadTask.listenerSet;
                            Set listeners;
                            synchronized (taskSet.lock) {
                                listeners = taskSet.listeners;
                            }
                            for (TaskListener listener : (Set<TaskListener>) listeners) {
                                listener.onKeysLoaded();
                            }
                            return;
                        } catch (Exception e) {
                            downloadTask.onError(e, true);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 4:
                // msg.obj is a session id; a null id is ignored.
                byte[] requestedId = (byte[]) msg.obj;
                if (requestedId != null) {
                    TaskRegistry taskRegistry = (TaskRegistry) target;
                    // Tasks are walked in the registry's order, and refreshState is called on each
                    // one visited. The walk stops at the first task whose sessionId has equal
                    // contents, not necessarily the same array, so later tasks are not refreshed.
                    Iterator it = taskRegistry.tasks.iterator();
                    while (it.hasNext()) {
                        DownloadTask downloadTask = (DownloadTask) it.next();
                        downloadTask.refreshState();
                        if (Arrays.equals(downloadTask.sessionId, requestedId)) {
                            // Only what 2 on a mode 0 task in state 4 triggers a new key request;
                            // any other match just ends the walk.
                            if (msg.what == 2 && downloadTask.mode == 0 && downloadTask.state == 4) {
                                int sdkInt = BuildInfo.SDK_INT;
                                downloadTask.requestKeys(false);
                                return;
                            }
                            return;
                        }
                    }
                }
                return;
            case 5:
                super.handleMessage(msg);
                if (msg.what == 0) {
                    TiltShiftImageView tiltShiftImageView = (TiltShiftImageView) target;
                    try {
                        // Same setup as kind 0 except for a final argument of 1; both Exception
                        // and OutOfMemoryError are swallowed here.
                        tiltShiftImageView.blurTransition = new SolreRelTransition(tiltShiftImageView.activity, tiltShiftImageView.blurredBitmap, tiltShiftImageView.resultBitmap, 1);
                        tiltShiftImageView.blurTransition.setState(0);
                        SolreRelTransition solreRelTransition = tiltShiftImageView.blurTransition;
                        if (solreRelTransition != null) {
                            solreRelTransition.setState(2);
                        }
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
                    // This sits outside the try, so the progress dialog is dismissed even when
                    // creating the transition failed.
                    tiltShiftImageView.progressDialog.dismiss();
                    return;
                }
                if (msg.what == 1) {
                    try {
                        TiltShiftImageView tiltShiftImageView = (TiltShiftImageView) target;
                        SolreRelTransition solreRelTransition = tiltShiftImageView.blurTransition;
                        if (solreRelTransition != null) {
                            solreRelTransition.updateBitmaps(tiltShiftImageView.blurredBitmap, tiltShiftImageView.resultBitmap);
                            tiltShiftImageView.blurTransition.setState(tiltShiftImageView.blurTransition.state);
                        }
                        return;
                    } catch (Exception | OutOfMemoryError ignored) {
                        return;
                    }
                }
                return;
            case 6:
                super.handleMessage(msg);
                MappingActivity mappingActivity = (MappingActivity) target;
                // Every message of this kind, whatever its what, zeroes both radii and redraws
                // both views.
                mappingActivity.paintView.cursorRadius = 0;
                mappingActivity.paintView.invalidate();
                mappingActivity.circleView.radius = 0;
                mappingActivity.circleView.invalidate();
                return;
            case 7:
                if (msg.what == 1) {
                    // what 1 either saves the fetched feedback on a new background thread or, when
                    // nothing was fetched, stops the service.
                    if (!TextUtils.isEmpty(((FeedbackGetFeedBackService) target).feedbackData)) {
                        new Thread(new ChatSaveTask(0, this)).start();
                        return;
                    } else {
                        ((FeedbackGetFeedBackService) target).stopSelf();
                        return;
                    }
                }
                if (msg.what == 2) {
                    Intent intent = new Intent(FeedbackGetFeedBackService.BROADCAST_ACTION);
                    FeedbackGetFeedBackService feedbackGetFeedBackService = (FeedbackGetFeedBackService) target;
                    String str = feedbackGetFeedBackService.feedbackData;
                    // Nothing is broadcast for null or empty data. setPackage limits delivery to
                    // receivers in this app's own package.
                    if (str != null && !str.equals("")) {
                        intent.putExtra("data", ((FeedbackGetFeedBackService) target).feedbackData);
                        intent.setPackage(feedbackGetFeedBackService.getPackageName());
                        ((FeedbackGetFeedBackService) target).sendBroadcast(intent);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                // what 100 means the send succeeded, 200 that it failed, and 300 that history is
                // ready. Any other value only reaches super.handleMessage.
                if (msg.what == 100) {
                    FeedbackMainActivity feedbackMainActivity = (FeedbackMainActivity) target;
                    feedbackMainActivity.progressDialog.cancel();
                    feedbackMainActivity.typeGroup.clearCheck();
                    ToastUtils.makeText(Toast.LENGTH_SHORT, feedbackMainActivity, ((FeedbackMainActivity) target).getResources().getString(R.string.feedback_succeed)).show();
                    FeedbackMainActivity activity = (FeedbackMainActivity) target;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The sent text becomes a new entry at index 0 of messages, stamped with local
                    // time in yyyy-MM-dd HH:mm:ss form and marked type 0 and read.
                    activity.lastMessage = new ChatMessage();
                    activity.lastMessage.time = simpleDateFormat.format(new Date());
                    activity.lastMessage.content = activity.content;
                    activity.lastMessage.type = 0;
                    activity.lastMessage.read = true;
                    activity.messages.add(0, activity.lastMessage);
                    // Clears the cached draft with commit, which writes synchronously on this
                    // thread, before the input field is emptied.
                    activity.editor.putString("content_cache", "");
                    activity.editor.commit();
                    activity.inputText.setText("");
                    activity.imageHintText.setText(((FeedbackMainActivity) target).getResources().getString(R.string.feedback_add_image));
                    activity.imagePreview.setVisibility(View.GONE);
                    // The sent picture goes with this message only.
                    activity.image = null;
                    activity.addImageView.setVisibility(View.VISIBLE);
                    activity.imageButton.setClickable(true);
                    activity.adapter.notifyDataSetChanged();
                } else if (msg.what == 200) {
                    FeedbackMainActivity feedbackMainActivity = (FeedbackMainActivity) target;
                    feedbackMainActivity.progressDialog.cancel();
                    ToastUtils.makeText(Toast.LENGTH_SHORT, feedbackMainActivity, ((FeedbackMainActivity) target).getResources().getString(R.string.feedback_fail)).show();
                    // On failure the unsent text is cached under the same key, so it survives as a
                    // draft.
                    feedbackMainActivity.editor.putString("content_cache", feedbackMainActivity.content);
                    feedbackMainActivity.editor.commit();
                } else if (msg.what == 300) {
                    FeedbackMainActivity feedbackMainActivity = (FeedbackMainActivity) target;
                    String history = feedbackMainActivity.historyJson;
                    // Null or empty history adds nothing, but the adapter is still refreshed.
                    if (history != null && !history.equals("")) {
                        feedbackMainActivity.messages.addAll(MessageUtils.parseMessages(((FeedbackMainActivity) target).historyJson));
                    }
                    ((FeedbackMainActivity) target).adapter.notifyDataSetChanged();
                }
                super.handleMessage(msg);
                return;
            case 9:
                // Forwards to the target handler on this handler's thread. BadTokenException,
                // thrown when a window is added for a token that is no longer valid, is dropped;
                // other exceptions propagate.
                try {
                    ((Handler) target).handleMessage(msg);
                    return;
                } catch (WindowManager.BadTokenException ignored) {
                    return;
                }
            case 10:
                super.handleMessage(msg);
                if (msg.what == 0) {
                    String packageName = (String) msg.obj;
                    if (packageName != null) {
                        PreferenceManager.getDefaultSharedPreferences((MainActivity) target).edit().putString("pkg_name", packageName).apply();
                        // Periodically exit when the reported package name is not this app's.
                        if (NetworkUtils.checkCount == 3) {
                            if (!packageName.equals(((MainActivity) target).getPackageName())) {
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                            NetworkUtils.checkCount = 0;
                        }
                        NetworkUtils.checkCount++;
                    }
                }
                if (FeatureFlags.isEnabled() && msg.what == 1) {
                    long now = System.currentTimeMillis();
                    MainActivity mainActivity = (MainActivity) target;
                    int viewId = ((Integer) msg.obj).intValue();
                    // The view whose id is in msg.obj is hidden only when at least 3000 ms have
                    // passed since lastInteractionTime and it is on screen. Example: 2500 ms after
                    // the last interaction, it stays.
                    if (now - mainActivity.lastInteractionTime >= 3000 && mainActivity.findViewById(viewId).isShown()) {
                        mainActivity.findViewById(viewId).setVisibility(View.GONE);
                        mainActivity.animateModeView(mainActivity.findViewById(R.id.hide_mode));
                        // The timer and its task are both cancelled and cleared so no later
                        // scheduled hide runs.
                        if (mainActivity.hideTimer != null) {
                            mainActivity.hideTimer.cancel();
                            mainActivity.hideTimer = null;
                        }
                        TimerTask timerTask = mainActivity.hideTask;
                        if (timerTask != null) {
                            timerTask.cancel();
                            mainActivity.hideTask = null;
                        }
                    }
                }
                if (FeatureFlags.isEnabled() && msg.what == 2) {
                    ((MainActivity) target).findViewById(R.id.hide_mode).setVisibility(View.GONE);
                    if (!((MainActivity) target).findViewById(R.id.camera2_bottom_bar).isShown()) {
                        // The camera2 bottom bar comes back only when it is hidden and the
                        // pro-mode preference is off, which is the default.
                        if (!PreferenceManager.getDefaultSharedPreferences((MainActivity) target).getBoolean("preference_show_camera2_pro_mode", false)) {
                            ((MainActivity) target).findViewById(R.id.camera2_bottom_bar).setVisibility(View.VISIBLE);
                        }
                    }
                }
                ((MainActivity) target).barsHidden = false;
                // From here down, every message of this kind, whatever its what and whether or not
                // the flag is on, brings back the bottom bar, gallery and video switch if hidden,
                // and shows the page indicator.
                if (!((MainActivity) target).findViewById(R.id.bottom_bar).isShown()) {
                    ((MainActivity) target).findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
                }
                if (!((MainActivity) target).findViewById(R.id.ll_gallery).isShown()) {
                    ((MainActivity) target).findViewById(R.id.ll_gallery).setVisibility(View.VISIBLE);
                }
                if (!((MainActivity) target).findViewById(R.id.ll_switch_video).isShown()) {
                    ((MainActivity) target).findViewById(R.id.ll_switch_video).setVisibility(View.VISIBLE);
                }
                ((MainActivity) target).uiController.setPageIndicatorVisibility(View.VISIBLE);
                return;
            case 11:
                dispatchCodecBuffer(msg);
                return;
            case 12:
                super.handleMessage(msg);
                if (msg.what == 0) {
                    VideoActivity videoActivity = (VideoActivity) target;
                    // A null player ends the polling, since the next tick is only scheduled below.
                    if (videoActivity.player == null) {
                        return;
                    }
                    long position = videoActivity.player.getCurrentPosition();
                    videoActivity.positionText.setText(videoActivity.durationFormat.format(new Date(position)));
                    videoActivity.seekBar.setProgress((int) position);
                    // Removing pending ticks first keeps a single polling loop alive. The next
                    // tick is asked for 1 ms later, so the position text and seek bar follow
                    // playback in milliseconds.
                    videoActivity.progressHandler.removeMessages(0);
                    videoActivity.progressHandler.sendEmptyMessageDelayed(0, 1L);
                    return;
                }
                return;
            case 13:
                super.handleMessage(msg);
                try {
                    if (msg.what == 0) {
                        PreviewFrame previewFrame = (PreviewFrame) target;
                        Object listener = previewFrame.frameListener;
                        // The frame bitmap in msg.obj goes to the listener only when one is set.
                        // Any exception from the casts or the callback is swallowed.
                        if (listener != null) {
                            ((SegmentationTiltShiftCallback) ((ImageLoader) listener)).onFrame((Bitmap) msg.obj);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 14:
                if (msg.what == 1) {
                    BeautyActivity beautyActivity = (BeautyActivity) target;
                    SlimFaceView slimFaceView = beautyActivity.slimFaceView;
                    Bitmap bitmap = (Bitmap) msg.obj;
                    // The previous face bitmap is recycled before it is replaced, so nothing else
                    // may still draw from it.
                    Bitmap oldBitmap = slimFaceView.faceBitmap;
                    if (oldBitmap != null) {
                        oldBitmap.recycle();
                    }
                    slimFaceView.faceBitmap = bitmap;
                    slimFaceView.invalidate();
                    View view = beautyActivity.resultView;
                    // The result view is shown and the loading dialog dismissed only when they
                    // exist and are not already in that state.
                    if (view != null && !view.isShown()) {
                        beautyActivity.resultView.setVisibility(View.VISIBLE);
                    }
                    Dialog dialog = beautyActivity.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        beautyActivity.loadingDialog.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 15:
                super.handleMessage(msg);
                if (msg.what == 2) {
                    String videoPath = ((VideoTrimRangeBar) target).videoPath;
                    ((VideoTrimRangeBar) target).rangeChanged = true;
                    return;
                } else {
                    if (msg.what == 3) {
                        int minRange = VideoTrimRangeBar.MIN_RANGE;
                        VideoTrimRangeBar videoTrimRangeBar = (VideoTrimRangeBar) target;
                        return;
                    }
                    return;
                }
            default:
                // Any kind outside 0 to 15 lands here and treats target as a messenger server.
                // what 0 registers msg.replyTo under client id arg1, replacing any earlier entry
                // with that id, and what 1 removes it.
                MessengerUtils$ServerService service = (MessengerUtils$ServerService) target;
                if (msg.what == 0) {
                    service.clients.put(msg.arg1, msg.replyTo);
                    return;
                }
                if (msg.what != 1) {
                    if (msg.what != 2) {
                        super.handleMessage(msg);
                        return;
                    }
                    int serviceCount = MessengerUtils$ServerService.serviceCount;
                    // what 2 is relayed to the clients first. Then, if the message's data bundle
                    // holds a MESSENGER_UTILS string, the callback stored under that string is
                    // looked up in MessageStore.callbacks.
                    service.dispatchToClients(msg);
                    BaseBundle data = msg.getData();
                    if (data == null) {
                        return;
                    }
                    String string = data.getString("MESSENGER_UTILS");
                    if (string != null) {
                        s2.v(MessageStore.callbacks.get(string));
                        return;
                    }
                    return;
                }
                service.clients.remove(Integer.valueOf(msg.arg1));
                return;
        }
    }

    /**
     * Binds to the calling thread's Looper, which must exist or the Handler constructor throws.
     */
    public MediaMessageHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Messages run on the given looper's thread instead of the caller's.
     */
    public MediaMessageHandler(Object obj, Looper looper, int i) {
        super(looper);
        this.kind = i;
        this.target = obj;
    }
}
