package app.edit.save;

import emoji.HubTaskClient;

/**
 * Answer of the editor's save dialog.
 */
public interface SaveCallback {
    /** mResultData holds the resolution (primary) and the format (secondary). */
    void onSaveOptionChosen(HubTaskClient mResultData, boolean success);

    void onSaveFailed();
}
