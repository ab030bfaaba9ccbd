package emoji;

import android.text.Editable;

/**
 * The editable factory that emoji-aware text fields share: one instance per process, made under
 * lock. watcherClass is DynamicLayout's change watcher when the platform has it; the editables
 * made are the platform's own, which keep that watcher's spans.
 */
public final class WatcherEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();

    public static volatile WatcherEditableFactory instance;

    public static Class watcherClass;
}
