package app.callback;

import emoji.HubTaskClient;

/**
 * Answer of the save options dialog (app.popup.PopupDialogHolder).
 */
public interface SaveCallback {
    /** option holds the resolution (primary) and the format (secondary); dismissOnClick is false once "don't ask again" is ticked. */
    void onSaveOptionChosen(HubTaskClient option, boolean dismissOnClick);
}
