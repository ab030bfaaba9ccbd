package app.task;

/**
 * An unchecked IllegalStateException; one form passes message and cause up.
 */
public final class TaskStateException extends IllegalStateException
{
    public static final int CODE = 0;
    
    public TaskStateException() {
    }
    
    public TaskStateException(String tag, Throwable cause) {
        super(tag, cause);
    }
}
