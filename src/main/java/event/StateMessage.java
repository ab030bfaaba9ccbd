package event;

import session.TaskListener;

/**
 * An event a download task hands to each of its listeners; kind 5 tells them the keys are loaded.
 */
public final class StateMessage {
    public final int kind;

    public StateMessage(int kind) {
        this.kind = kind;
    }

    /**
     * Tells one listener of this event.
     */
    public void deliver(TaskListener listener) {
        if (kind == 5) {
            listener.onKeysLoaded();
        }
    }
}
