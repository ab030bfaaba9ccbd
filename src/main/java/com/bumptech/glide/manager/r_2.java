package com.bumptech.glide.manager;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A serial runner: d holds the thread running a task now (at most one), k() hands on to the next
 * task.
 */
public abstract class r_2 {
    public final Object d = new AtomicReference<Thread>();

    public abstract void k();
}
