package androidx.emoji2.text;

import loader.LoadCallback;

/**
 * Loads the emoji metadata and reports to the callback when done.
 */
public interface l_2 {
    void a(LoadCallback callback);
}
