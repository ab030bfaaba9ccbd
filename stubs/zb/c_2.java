package zb;

import app.task.TaskCompletionSource;

/**
 * Stand-in for a request waiting in ML Kit's segmentation pipeline (on-device ML is a host): a
 * completes it.
 */
public class c_2 {
    public final TaskCompletionSource a;

    public c_2(TaskCompletionSource source) {
        this.a = source;
    }
}
