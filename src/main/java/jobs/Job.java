package jobs;

import androidx.emoji2.text.w_2;

/**
 * A piece of work for one request; a failure is handed to the listener as the request's failed
 * outcome instead of finishing.
 */
public abstract class Job {
    public Object request;
    public Listener listener;

    public abstract void execute() throws Exception;

    public abstract void finish();

    /**
     * Takes the outcome of a job's request.
     */
    public interface Listener {
        void deliver(w_2 result);
    }
}
