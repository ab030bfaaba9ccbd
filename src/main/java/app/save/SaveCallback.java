package app.save;

import emoji.HubTaskClient;

/**
 * Receives the save options chosen in the save dialog (isTask: whether the dialog was shown), or
 * is told to report that saving failed.
 */
public interface SaveCallback {
    void onSaveOptionsChosen(HubTaskClient bitmapTask, boolean isTask);

    void showErrorToast();
}
