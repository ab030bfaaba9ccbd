package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the worker threads of a loader, each named name.
 */
public final class a_2 implements ThreadFactory {
    public final String name;

    public a_2(int kind, String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
