package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

import app.async.TaskExecutor;
import app.task.Task;
import version.VersionResolver;

import java.util.HashMap;

/**
 * The face detection event logger: e resolves the library version of g, i keeps the time each
 * event was last logged.
 */
public final class dg_2 {
    public final Task e;
    public final String g;
    public final HashMap i = new HashMap();
    public final TaskExecutor executor;
    public final ag_2 transport;

    public dg_2(Context context, TaskExecutor executor, ag_2 transport) {
        this.executor = executor;
        this.transport = transport;
        this.g = "face-detection";
        this.e = new Task();
        this.e.setResult(VersionResolver.INSTANCE.getVersion(this.g));
    }
}
