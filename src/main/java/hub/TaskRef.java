package hub;

/**
 * The task and request ids of the AI hub task last asked about.
 */
public final class TaskRef {
    public String taskId;
    public String requestId;
}
