package app.ai.enhance;

/**
 * A run that asks the AI hub about one task: its task and request ids, and the mode that picks
 * what it asks (0 the status, any other the result).
 */
public abstract class HubTaskRunnable implements Runnable {
    public final String taskId;
    public final String requestId;
    public final int mode;

    protected HubTaskRunnable(String taskId, String requestId, int mode) {
        this.taskId = taskId;
        this.requestId = requestId;
        this.mode = mode;
    }
}
