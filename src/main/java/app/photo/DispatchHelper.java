/*
 * One class plays many callback and helper roles: an OkHttp callback with timeout retries, a
 * reflective instance factory, tab and popup selection handling, recycler bounds queries, a
 * content-provider query wrapper, a 3x3 matrix holder, a remote-call sender, and save, error and
 * download-finish handlers. The constructor used fixes type and target. Methods cast target to the
 * one class their role needs, and onSaveChoice, onError and construct also branch on type. A
 * method called on an instance built for a different role fails with a ClassCastException on that
 * cast.
 */
package app.photo;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.content.BroadcastReceiver;
import android.widget.Toast;

import app.support.Checks;
import app.support.ReflectionSupport;
import app.asynctask.TiltShiftTouchListener;
import app.vision.client.ClientSettings;
import app.window.ToastUtils;
import client.ClientHandle;
import com.base.common.utils.SaveResolutionHelper;
import com.blur.blurphoto.activity.BlurMainActivity;
import com.camera.x.R;
import com.google.android.gms.internal.mlkit_vision_face_bundled.bg_2;
import com.picture.squarephoto.SquarePhotoActivity;
import download.FileResponseHandler;
import editor.AdjustFragment;
import app.background.ResourceCallback;
import app.crop.FilterFragment;
import factory.InstanceFactory;
import gesture.matrix.GestureManager;
import gesture.matrix.GestureSession;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import emoji.HubTaskClient;
import task.DownloadTask;
import jsonerror.JsonError;
import lifecycle.StartStopListener;
import media.ThumbnailSaver;
import menu.ItemEntry;
import menu.NestedScrollRunnable;
import menu.PopupController;
import menu.PopupEntry;
import menu.ScrollRunnable;
import menu.SelectionCallback;
import menuview.HoverListener;
import menuview.TabLayoutPresenter;
import network.RequestCallback;
import parcel.ParcelWriter;
import prefs.AppPrefs;
import profile.InstallResultListener;
import progress.ProgressListener;
import provider.QueryWrapper;
import app.task.TaskCompletionSource;
import recycler.BoundsCallback;
import recycler.ItemLayoutParams;
import recycler.ItemViewHolder;
import reflection.ReflectionUtils;
import app.di.ProviderRegistry;
import remote.RemoteClient;
import remote.RemoteManager;
import remote.RemoteRequest;
import remote.RemoteService;
import remote.ResultCallback;
import remotecall.ResultListener;
import request.HttpRequest;
import savedialog.SaveChoiceListener;
import source.SourceConfig;
import supply.ClientSupplier;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;

public final class DispatchHelper implements ResultListener, Callback, InstallResultListener,
        SaveChoiceListener, ProgressListener, ClientSupplier, BoundsCallback, InstanceFactory, QueryWrapper,
        HoverListener, StartStopListener, SelectionCallback, ResourceCallback, TiltShiftTouchListener {
    /**
     * Fixed at construction. onSaveChoice, onError and construct switch on it, and the other
     * methods ignore it and depend only on what target holds.
     */
    public final int type;
    /**
     * The one object each role acts on: a RequestCallback for the HTTP callbacks, a nine-float
     * array for the matrix methods, a ContentProviderClient for query and close, and so on. It
     * stays null after the no-argument constructor.
     */
    public Object target;

    @Override
    public void onResponse(Call call, Response response) {
        int statusCode;
        statusCode = response.code();
        RequestCallback requestCallback = (RequestCallback) this.target;
        // Status 404 and any 5xx are reported as errors before the body is touched. Other codes,
        // such as 400 or 403, go on to interception and conversion.
        if (statusCode == 404 || statusCode >= 500) {
            androidx.fragment.app.r_2 httpException = new androidx.fragment.app.r_2(3, "network error! http response code is 404 or 5xx!");
            androidx.emoji2.text.w_2 v0Exception = androidx.emoji2.text.w_2.j(call, response, httpException);
            requestCallback.deliverError(v0Exception);
            return;
        }
        // A true result from interceptResponse ends the method, and nothing is delivered from
        // here.
        boolean onOriginLoadSuc = requestCallback.interceptResponse(call, response);
        if (!onOriginLoadSuc) {
            try {
                HttpRequest originRequest = requestCallback.request;
                // When the request has no converter, the fallback is written into the request
                // itself, so later responses on the same request reuse it.
                if (originRequest.converter == null) {
                    originRequest.converter = originRequest.fallbackConverter;
                }
                Checks.checkNotNull("converter == null, do you forget to call Request#converter(Converter<T>) ?", originRequest.converter);
                // Conversion, cache save and success delivery share one try, so a throw from any
                // of them, including deliverSuccess, ends in deliverError with the response
                // attached.
                Object successValue = originRequest.converter.convertResponse(response);
                RequestCallback.saveCache(requestCallback, response.headers(), successValue);
                androidx.emoji2.text.w_2 cp_2 = androidx.emoji2.text.w_2.O(successValue, call, response);
                requestCallback.deliverSuccess(cp_2);
            } catch (Throwable e) {
                androidx.emoji2.text.w_2 bpw_einfo = androidx.emoji2.text.w_2.j(call, response, e);
                requestCallback.deliverError(bpw_einfo);
            }
        }
    }

    @Override
    public void onSaveChoice(HubTaskClient saveConfiguration, boolean alwaysUseThis) {
        // Type 7 acts on SquarePhotoActivity, and every other type on BlurMainActivity. When
        // alwaysUseThis is false, the dialog flag is set to false and the chosen quality and
        // format are stored. The format comes from saveConfiguration.secondary, which must be a
        // String.
        switch (this.type) {
            default:
                BlurMainActivity blurActivity = (BlurMainActivity) this.target;
                if (!alwaysUseThis) {
                    PreferenceManager.getDefaultSharedPreferences(blurActivity.getApplicationContext()).edit().putBoolean(
                            "blur_paint_save_dialog_need_show",
                            false
                    ).apply();
                    String quality = SaveResolutionHelper.getResolutionLabel(saveConfiguration);
                    PreferenceManager.getDefaultSharedPreferences(blurActivity.getApplicationContext()).edit().putString(
                                    "blur_paint_save_quality_without_show_save_dialog",
                                    quality
                            ).putString(
                                    "blur_paint_save_format_without_show_save_dialog",
                                    (String) saveConfiguration.secondary
                            )
                            .apply();
                }
                blurActivity.saveRequest = saveConfiguration;
                BlurMainActivity.startSaving(blurActivity);
                return;
            case 7:
                break;
        }
        SquarePhotoActivity squareActivity = (SquarePhotoActivity) this.target;
        if (!alwaysUseThis) {
            PreferenceManager.getDefaultSharedPreferences(squareActivity.getApplicationContext()).edit().putBoolean(
                    "square_save_dialog_need_show",
                    false
            ).apply();
            String quality = SaveResolutionHelper.getResolutionLabel(saveConfiguration);
            PreferenceManager.getDefaultSharedPreferences(squareActivity.getApplicationContext()).edit()
                    .putString(
                            "square_save_quality_without_show_save_dialog",
                            quality
                    )
                    .putString(
                            "square_save_format_without_show_save_dialog",
                            (String) saveConfiguration.secondary
                    )
                    .apply();
        }
        squareActivity.saveOption = saveConfiguration;
        SquarePhotoActivity.startSaving(squareActivity);
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        // Only socket timeouts are retried, and only while the callback's count is below the
        // request's limit. With a limit of 2, a request gets at most three attempts before the
        // timeout is delivered as an error.
        if (exception instanceof SocketTimeoutException) {
            int retried = ((RequestCallback) this.target).retryCount;
            RequestCallback retrySender = (RequestCallback) this.target;
            if (retried < retrySender.request.retryCount) {
                retrySender.retryCount++;
                RequestCallback requestCallback = (RequestCallback) this.target;
                // A fresh Call is created because an OkHttp Call can be enqueued only once.
                // Passing this again routes the retry's outcome back into these same methods.
                requestCallback.call = requestCallback.request.createCall();
                ((RequestCallback) this.target).call.enqueue(this);
                return;
            }
        }
        // Failures of a canceled call are dropped without notifying the callback.
        if (!call.isCanceled()) {
            androidx.emoji2.text.w_2 v0Exception = androidx.emoji2.text.w_2.j(call, null, exception);
            ((RequestCallback) this.target).deliverError(v0Exception);
        }
    }

    @Override
    public Object construct() {
        switch (this.type) {
            default:
                Constructor constructor = (Constructor) this.target;
                try {
                    // A null varargs array means no arguments, so this calls the no-argument
                    // constructor.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describe(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The constructor's own exception is unwrapped from the
                    // InvocationTargetException, so it becomes the cause of the RuntimeException.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describe(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    ReflectionSupport support = ReflectionUtils.support;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
            case 23:
                // For a target such as EnumMap<Color, String>, the first type argument Color.class
                // becomes the key type of a new empty map. A raw EnumMap or a wildcard key is
                // rejected with a JsonError.
                Type parameterizedType = (Type) this.target;
                if (!(parameterizedType instanceof ParameterizedType)) {
                    JsonError jsonException = new JsonError(2, "Invalid EnumMap type: " + parameterizedType.toString());
                    throw jsonException;
                }
                Type[] actualTypeArgs = ((ParameterizedType) parameterizedType).getActualTypeArguments();
                Type elementType = actualTypeArgs[0];
                if (!(elementType instanceof Class)) {
                    JsonError jsonException = new JsonError(2, "Invalid EnumMap type: " + parameterizedType.toString());
                    throw jsonException;
                }
                return new EnumMap((Class) elementType);
        }
    }

    @Override
    public void onTabSelected(ScrollRunnable tab, boolean animated) {
        // Selecting a nested tab first closes the root popup of its parent. The selection is then
        // passed to the presenter's callback when one is set.
        if (tab instanceof NestedScrollRunnable) {
            NestedScrollRunnable spsTab = (NestedScrollRunnable) tab;
            spsTab.parent.getRoot().close(false);
        }
        TabLayoutPresenter tabLayout = (TabLayoutPresenter) this.target;
        SelectionCallback listener = tabLayout.callback;
        if (listener != null) {
            listener.onTabSelected(tab, animated);
        }
    }

    @Override
    public void onError() {
        // Type 7 shows the toast on SquarePhotoActivity, type 10 (the halo filter download) on the
        // FilterFragment's activity while it has one, and any other type on BlurMainActivity.
        switch (this.type) {
            default:
                ToastUtils.makeText((BlurMainActivity) this.target, R.string.error, Toast.LENGTH_SHORT).show();
                return;
            case 10:
                if (((FilterFragment) this.target).getActivity() != null) {
                    ToastUtils.makeText(((FilterFragment) this.target).getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                }
                return;
            case 7:
                break;
        }
        ToastUtils.makeText((SquarePhotoActivity) this.target, R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInstallResult(int resultCode, Serializable extra) {
        String resultLabel = "";
        switch (resultCode) {
            case 1:
                resultLabel = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultLabel = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultLabel = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultLabel = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultLabel = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultLabel = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultLabel = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultLabel = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultLabel = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultLabel = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only codes 6, 7 and 8 are logged, and for them extra is cast to Throwable, so passing
        // any other Serializable with those codes throws a ClassCastException.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultLabel, (Throwable) extra);
        }
        ((BroadcastReceiver) this.target).setResultCode(resultCode);
    }

    @Override
    public void sendRequest(Object client, Object taskCompletionSource) {
        // The completion source is wrapped in a ResultCallback that goes into the parcel as a
        // binder. Parcel reads are sequential, so the write order (token, callback binder,
        // request, null binder) must match what the receiving side reads.
        TaskCompletionSource source = (TaskCompletionSource) taskCompletionSource;
        ResultCallback callback = new ResultCallback(source, 1);
        RemoteService service = (RemoteService) ((RemoteClient) client).q();
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(service.d);
        ParcelWriter.writeBinder(parcel, callback);
        ParcelWriter.writeParcelable(parcel, (RemoteRequest) this.target);
        parcel.writeStrongBinder(null);
        service.d(parcel, 2);
    }

    /**
     * Treats the matrix as scale plus translation and ignores skew. For scale 2 and translate 10
     * on x, the inverse has scale 0.5 and translate -5. A zero scale gives infinite entries under
     * float division.
     */
    public DispatchHelper invertMatrix() {
        float[] inverse = new DispatchHelper(copyMatrix()).copyMatrix();
        float scaleX = inverse[0];
        float scaleY = inverse[4];
        inverse[0] = 1.0f / scaleX;
        inverse[1] = 0.0f;
        float[] values = (float[]) this.target;
        inverse[2] = (-values[2]) / scaleX;
        inverse[3] = 0.0f;
        inverse[4] = 1.0f / scaleY;
        inverse[5] = (-values[5]) / scaleY;
        inverse[6] = 0.0f;
        inverse[7] = 0.0f;
        inverse[8] = 1.0f;
        return new DispatchHelper(inverse);
    }

    @Override
    public Object createClient() {
        // The saver's key and value are used as the source config and settings of a new
        // ClientHandle.
        ThumbnailSaver thumbnailSaver = (ThumbnailSaver) this.target;
        return new ClientHandle((SourceConfig) thumbnailSaver.key, (ClientSettings) thumbnailSaver.value);
    }

    @Override
    public void cancelPending(ScrollRunnable tab, ItemEntry callback) {
        PopupController cm;
        cm = (PopupController) this.target;
        Handler handler = cm.handler;
        handler.removeCallbacksAndMessages(tab);
    }

    public DispatchHelper(ProviderRegistry registry) {
        this.type = 12;
        // The providers are copied into a new map before being wrapped, so later changes to the
        // registry do not show here.
        this.target = Collections.unmodifiableMap(new HashMap(registry.providers));
    }

    public DispatchHelper(Context context, Uri contentUri) {
        this.type = 25;
        // The client may be null when no provider matches the URI, and query and close both check
        // for that.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(contentUri);
    }

    /**
     * Copies up to values.length entries into a new nine-float array. Shorter input leaves the
     * remaining entries at 0, and input longer than 9 throws ArrayIndexOutOfBoundsException.
     */
    public DispatchHelper(float[] values) {
        this.type = 21;
        this.target = new float[9];
        int size = values.length;
        int index = 0;
        while (index < size) {
            ((float[]) this.target)[index] = values[index];
            index++;
        }
    }

    public DispatchHelper(RemoteManager request, RemoteRequest storeInfo) {
        this.type = 5;
        this.target = storeInfo;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Returns a new array, so callers can change it without touching this instance's matrix.
     */
    public float[] copyMatrix() {
        float[] copy = new float[9];
        System.arraycopy((float[]) this.target, 0, copy, 0, 9);
        return copy;
    }

    /**
     * The session argument is not read, and the whole manager is reset.
     */
    public void clearSession(GestureSession session) {
        GestureManager sessionManager = (GestureManager) this.target;
        sessionManager.reset();
    }

    public DispatchHelper() {
        this.type = 17;
    }

    /**
     * General constructor: the caller picks the type code and whatever object that role's methods
     * will cast target to.
     */
    public DispatchHelper(int outputType, Object converter) {
        this.type = outputType;
        this.target = converter;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        Cursor cursor;
        ContentProviderClient server = (ContentProviderClient) this.target;
        if (server == null) {
            return null;
        }
        try {
            cursor = server.query(
                    uri,
                    projection,
                    "query = ?",
                    selectionArgs,
                    null,
                    null
            );
        } catch (RemoteException remote) {
            return null;
        }
        return cursor;
    }

    @Override
    public void close() {
        ContentProviderClient server = (ContentProviderClient) this.target;
        if (server != null) {
            server.release();
        }
    }

    @Override
    public int getBottomSpace(View view) {
        int viewBottom;
        ViewGroup.MarginLayoutParams params;
        viewBottom = view.getBottom();
        viewBottom += ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom
                + (params = (ItemLayoutParams) view.getLayoutParams()).bottomMargin;
        return viewBottom;
    }

    @Override
    public View getViewAt(int index) {
        return ((ItemViewHolder) this.target).getChildAt(index);
    }

    @Override
    public int getTopSpace(View view) {
        int viewTop;
        ViewGroup.MarginLayoutParams params;
        viewTop = view.getTop();
        viewTop -= ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top
                + (params = (ItemLayoutParams) view.getLayoutParams()).topMargin;
        return viewTop;
    }

    @Override
    public void setProgress(int progress) {
        AdjustFragment server;
        server = (AdjustFragment) this.target;
        server.onProgressChanged(progress);
    }

    @Override
    public boolean canSelect(ScrollRunnable tab) {
        ScrollRunnable currentTab;
        TabLayoutPresenter tabLayout;
        SelectionCallback listener;
        tabLayout = (TabLayoutPresenter) this.target;
        currentTab = tabLayout.root;
        if (tab == currentTab) {
            return false;
        }
        ((NestedScrollRunnable) tab).item.getClass();
        listener = tabLayout.callback;
        return listener != null ? listener.canSelect(tab) : false;
    }

    @Override
    public int getScrollRange() {
        ItemViewHolder holder;
        holder = (ItemViewHolder) this.target;
        int memos = holder.height;
        int small = holder.getPaddingBottom();
        int range = memos - small;
        return range;
    }

    @Override
    public void postDelayedRemove(ScrollRunnable tab, ItemEntry callback) {
        int nextValue;
        PopupController tabs;
        Handler handler;
        tabs = (PopupController) this.target;
        handler = tabs.handler;
        // All pending work on the handler is dropped first, so only the switch posted below stays
        // queued.
        handler.removeCallbacksAndMessages(null);
        ArrayList tabRecords = tabs.entries;
        int size = tabRecords.size();
        nextValue = 0;
        while (true) {
            // The loop finds the first entry owned by tab. When there is none, the method returns
            // without posting anything.
            if (nextValue >= size) {
                nextValue = -1;
                break;
            }
            if (tab == ((PopupEntry) tabRecords.get(nextValue)).owner) {
                break;
            }
            nextValue++;
        }
        if (nextValue == -1) {
            return;
        }
        int nextIndex = nextValue + 1;
        PopupEntry nextRecord = null;
        // The entry after the match, or null when the match is the last entry, is passed to the
        // delayed runnable.
        if (nextIndex < tabRecords.size()) {
            nextRecord = (PopupEntry) tabRecords.get(nextIndex);
        }
        bg_2 switcher = new bg_2(this, nextRecord, callback, tab, 1);
        // postAtTime takes an uptime-based moment, so the switch runs 200 ms from now. Posting
        // with tab as the token lets cancelPending(tab) remove it.
        long delayDuration = SystemClock.uptimeMillis() + 200L;
        handler = tabs.handler;
        handler.postAtTime(switcher, tab, delayDuration);
    }

    @Override
    public int getScrollOffset() {
        int offset;
        ItemViewHolder holder;
        holder = (ItemViewHolder) this.target;
        offset = holder.getPaddingTop();
        return offset;
    }

    public void postToMainThread(DownloadTask task) {
        FileResponseHandler responseCallback;
        responseCallback = (FileResponseHandler) this.target;
        com.google.android.gms.internal.play_billing.w0_2 resultRunnable = new com.google.android.gms.internal.play_billing.w0_2(responseCallback, task, 14, false);
        // Posting to the shared main handler moves the work off the download thread and onto that
        // handler's thread.
        AppPrefs.instance.mainHandler.post(resultRunnable);
    }

    @Override
    public void onFinish() {
        ImageView swipeView;
        View activePanel;
        FilterFragment filterFragment = (FilterFragment) this.target;
        swipeView = filterFragment.downloadHalo;
        // The download halo is hidden even when the fragment is detached. The steps after the
        // isAdded check touch the fragment's views and adapter, so they run only while it is
        // attached.
        if (swipeView != null) {
            swipeView.setVisibility(View.GONE);
        }
        if (!filterFragment.isAdded()) {
            return;
        }
        View hiddenPanel = filterFragment.backToTypeButton;
        if (hiddenPanel != null) {
            hiddenPanel.performClick();
        }
        // The other tab highlights are cleared before the halo tab gets the selected background
        // and the halo filters are shown.
        filterFragment.clearTabSelection();
        activePanel = filterFragment.haloText;
        if (activePanel != null) {
            activePanel.setBackgroundResource(R.drawable.item_tab_select_bg);
        }
        filterFragment.haloSelected = true;
        filterFragment.filtersLayout.setVisibility(View.VISIBLE);
        filterFragment.setupHaloAdapter();
    }
}
