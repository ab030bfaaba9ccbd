/*
 * Receives download dialog events: start, completion by group and flag, failure.
 */
package app.download.dialog;

public interface DownloadListener {
    void onComplete(String groupName, String flag);

    void onFailure();

    void onStart();
}
