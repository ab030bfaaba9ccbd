package prefs;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.base.Request;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's one download bookkeeper: cancels downloads by their tag (a list position or a
 * preference key), hands results to the main thread and keeps the state, selection and failed
 * positions that the download screens record. The screens reach it under several names.
 */
public final class AppPrefs {

    public static final AppPrefs INSTANCE = new AppPrefs();
    public static final AppPrefs instance = INSTANCE;
    public static final AppPrefs loader = INSTANCE;
    public static final AppPrefs imageLoader = INSTANCE;
    public static final AppPrefs prefs = INSTANCE;

    /** Results of background work are posted here. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int state;
    public int selected = -1;
    public final Set<Integer> failedPositions = new HashSet<>();

    private AppPrefs() {
    }

    /** Cancels the downloads tagged with tag. */
    public void cancel(Object tag) {
        Request.cancelTag(tag);
    }

    /** Cancels and forgets the download stored under key. */
    public void remove(Object key) {
        Request.cancelTag(key);
    }

    /** Cancels the downloads tagged with tag. */
    public void release(Object tag) {
        Request.cancelTag(tag);
    }

    /** Cancels every download. */
    public void release() {
        Request.CLIENT.dispatcher().cancelAll();
    }

    public void setState(int state) {
        this.state = state;
    }

    public void select(int position) {
        this.selected = position;
    }

    public void markFailed(int position) {
        failedPositions.add(position);
    }
}
