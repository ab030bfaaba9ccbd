package savedialog;

import emoji.HubTaskClient;

/**
 * Answer of the save options dialog (app.popup.PopupDialogHolder).
 */
public interface SaveChoiceListener {
    /** option holds the resolution (primary) and the format (secondary); dismissOnClick is false once "don't ask again" is ticked. */
    void onSaveChoice(HubTaskClient option, boolean dismissOnClick);

    void onError();
}
