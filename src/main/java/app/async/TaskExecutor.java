package app.async;

import android.content.Context;

/**
 * The executor a logger runs its tasks on, for the given application context.
 */
public final class TaskExecutor {
    public final Context context;

    public TaskExecutor(Context context) {
        this.context = context.getApplicationContext();
    }
}
