package callback;

import java.util.HashSet;
import java.util.Set;

import session.DownloadTask;

/**
 * Provisions the device for the download tasks that wait on it, one provisioning at a time.
 */
public final class DownloadCallback {
    public DownloadTask provisioningTask;
    public final Set waitingTasks = new HashSet();

    /**
     * Provisioning failed: every waiting task fails with the same error and the set is emptied.
     */
    public void onProvisionError(Exception error, boolean fromResponse) {
        provisioningTask = null;
        Object[] waiting = waitingTasks.toArray();
        waitingTasks.clear();
        for (Object task : waiting) {
            ((DownloadTask) task).onError(error, fromResponse);
        }
    }
}
