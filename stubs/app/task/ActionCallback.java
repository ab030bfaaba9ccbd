package app.task;

import emoji.HubTaskClient;

/**
 * Stand-in for a library callback that is handed a queued task to run (outside code).
 */
public interface ActionCallback {
    void onDispatch(HubTaskClient task);
}
