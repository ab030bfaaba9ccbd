package save;

import emoji.HubTaskClient;

/**
 * Receives the save option chosen in the save dialog; dialogShown tells whether the dialog was shown.
 */
public interface SaveCallback {
    void onSaveResult(HubTaskClient option, boolean dialogShown);
}
