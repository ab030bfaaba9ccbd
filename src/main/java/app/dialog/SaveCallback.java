package app.dialog;

import emoji.HubTaskClient;

/**
 * Answer of the save options dialog: option holds the resolution (primary) and the format
 * (secondary); dontAskAgain is false once "don't ask again" is ticked.
 */
public interface SaveCallback {
    void onSaveOptionsChosen(HubTaskClient option, boolean dontAskAgain);
}
