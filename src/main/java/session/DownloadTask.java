package session;

import android.media.MediaDrm;
import android.media.NotProvisionedException;

import callback.DownloadCallback;
import event.StateMessage;
import util.TaskSet;

/**
 * One protected-content session opened on the cipher. State 1 is failed, 2 opening, 3 opened and
 * 4 opened with keys; mode 0 plays, 2 downloads keys to keep and 3 releases kept keys.
 */
public final class DownloadTask {
    public int state = 2;
    public int mode;
    public byte[] sessionId;
    public byte[] keySetId;
    public Object pendingProvisionRequest;
    public Object pendingKeyRequest;
    public Exception lastError;
    public MediaDrm cipher;
    public DownloadCallback callback;
    public final TaskSet listenerSet = new TaskSet();

    public boolean isOpened() {
        return state == 3 || state == 4;
    }

    /**
     * Opens the cipher session; when the device is not provisioned yet the task waits in the
     * callback's set and the first waiter asks for provisioning.
     */
    public boolean tryOpen() {
        if (isOpened()) {
            return true;
        }
        try {
            sessionId = cipher.openSession();
            state = 3;
            return true;
        } catch (NotProvisionedException e) {
            callback.waitingTasks.add(this);
            if (callback.provisioningTask == null) {
                callback.provisioningTask = this;
                pendingProvisionRequest = cipher.getProvisionRequest();
            }
        } catch (Exception e) {
            onError(e, true);
        }
        return false;
    }

    /**
     * Builds the key request that the reply must match; mode 3 asks to release the kept keys.
     */
    public void requestKeys(boolean allowRetry) {
        try {
            byte[] scope = mode == 3 ? keySetId : sessionId;
            int keyType = mode == 3 ? MediaDrm.KEY_TYPE_RELEASE : mode == 2 ? MediaDrm.KEY_TYPE_OFFLINE : MediaDrm.KEY_TYPE_STREAMING;
            pendingKeyRequest = cipher.getKeyRequest(scope, null, null, keyType, null);
        } catch (NotProvisionedException e) {
            if (allowRetry) {
                callback.waitingTasks.add(this);
                if (callback.provisioningTask == null) {
                    callback.provisioningTask = this;
                    pendingProvisionRequest = cipher.getProvisionRequest();
                }
            } else {
                onError(e, true);
            }
        } catch (Exception e) {
            onError(e, true);
        }
    }

    /**
     * Fails the task; a session that was opened is closed.
     */
    public void onError(Exception error, boolean thrownByCipher) {
        lastError = error;
        if (sessionId != null && isOpened()) {
            cipher.closeSession(sessionId);
        }
        state = 1;
    }

    /**
     * Drops the keys' state when the cipher no longer knows the session.
     */
    public void refreshState() {
        if (state == 4 && cipher.queryKeyStatus(sessionId).isEmpty()) {
            state = 3;
        }
    }

    /**
     * Hands the event to every listener, outside the set's lock.
     */
    public void dispatch(StateMessage message) {
        java.util.Set listeners;
        synchronized (listenerSet.lock) {
            listeners = listenerSet.listeners;
        }
        for (Object listener : listeners) {
            message.deliver((TaskListener) listener);
        }
    }
}
