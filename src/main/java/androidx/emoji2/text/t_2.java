package androidx.emoji2.text;

import java.util.concurrent.Executor;

/**
 * A font metadata loader: d is its lock, f the executor it loads on.
 */
public abstract class t_2 implements l_2 {
    public final Object d = new Object();
    public Executor f;
}
