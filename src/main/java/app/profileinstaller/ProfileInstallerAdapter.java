/*
 * Supplies fixed, mostly no-op answers to many unrelated callback interfaces from a single class.
 * The kind field, set at construction, affects only createFactory. Some methods return constants
 * and a few throw UnsupportedOperationException. Others build small objects: a MediaLoaderFactory
 * or MediaDeniedCallback, a SHA-256 digest holder, or an empty list. logResult turns
 * ProfileInstaller result codes into names and writes an error log only for the failing codes.
 */
package app.profileinstaller;

import android.app.Activity;
import android.util.Log;

import com.bumptech.glide.manager.f_2;

import app.setup.SafClickListener;

import app.segment.FilterType;
import app.segment.SegmentTask;
import app.segment.Session;

import app.result.ResultCallback;

import java.io.IOException;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import app.core.ScreenUtils;

import media.cache.DigestHolder;


import app.task.ActionCallback;
import app.task.TaskFilter;

import app.component.ResultListener;
import app.component.ComponentLookup;

import app.async.Dispatcher;
import app.async.MediaDeniedCallback;
import app.async.MediaLoader;

import app.loader.MediaLoaderFactory;

import app.activityref.ActivityRef;


import emoji.HubTaskClient;

import app.install.InstallState;

import app.provider.Provider;

import app.cache.CacheHandler;

import app.progress.ProgressListener;

import app.config.Configurable;

public final class ProfileInstallerAdapter implements ActionCallback, ResultListener, f_2, SafClickListener, FilterType, ResultCallback, Provider, CacheHandler, TaskFilter, ProgressListener, Configurable, okhttp3.Callback {
    public final int kind;
    public static ProfileInstallerAdapter instance;

    public ProfileInstallerAdapter(int i) {
        this.kind = i;
    }

    /**
     * Callers must not reach attachTo, createSession or reset, because each one throws
     * UnsupportedOperationException.
     */
    @Override
    public void attachTo(SegmentTask segmentTask) {
        throw new UnsupportedOperationException();
    }

    /**
     * Both accessors cast their argument to ActivityRef, so any other type throws
     * ClassCastException.
     */
    public int getCachedCount(Object obj) {
        return ((ActivityRef) obj).cachedCount;
    }

    public boolean isFlagged(Object obj) {
        return ((ActivityRef) obj).flagged;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    /**
     * Adds nothing to the digest, so the resulting hash doesn't depend on these inputs.
     */
    @Override
    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
    }

    @Override
    public boolean allowsSplit() {
        return true;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void a(Activity activity) {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void setupActivity(Activity activity) {
        ScreenUtils.enterFullScreen(activity);
    }

    @Override
    public Session createSession(int i, int i2) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the same InstallState.DEFAULT constant on every call.
     */
    @Override
    public Object get() {
        return InstallState.DEFAULT;
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object createFactory(ComponentLookup componentLookup) {
        // Kind 4 wraps the MediaLoader found in the lookup in a MediaLoaderFactory. Every other
        // kind looks up a Dispatcher and then returns a new MediaDeniedCallback(0).
        switch (this.kind) {
            case 4:
                return new MediaLoaderFactory((MediaLoader) componentLookup.find(MediaLoader.class));
            default:
                Dispatcher dispatcher = (Dispatcher) componentLookup.find(Dispatcher.class);
                return new MediaDeniedCallback(0);
        }
    }

    @Override
    public Object createDigest() {
        try {
            // Each call gets a new MessageDigest. A missing SHA-256 provider surfaces as an
            // unchecked RuntimeException that wraps the cause.
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object createList() {
        // Returns a new, empty, untyped list on each call.
        return new ArrayList();
    }

    @Override
    public void logResult(int i, Serializable serializable) {
        String str;
        // Maps result codes to names; code 9 and unknown codes give an empty string.
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only codes 6, 7 and 8 are logged, with the extra cast to Throwable. For these codes the
        // caller must pass a Throwable or null. Other codes are mapped to a name but not logged.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        }
    }

    @Override
    public void onDispatch(HubTaskClient hubTaskClient) {
        // Each dispatch resets the client and runs it again through resetAndRun.
        hubTaskClient.resetAndRun();
    }

    @Override
    public void onFailure(okhttp3.Call httpCallHelper, IOException iOException) {
    }

    @Override
    public void onResponse(okhttp3.Call httpCallHelper, okhttp3.Response httpResponse) {
    }
}
