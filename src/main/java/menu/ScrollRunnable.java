package menu;

import java.util.ArrayList;

/**
 * A menu; a nested one hangs under a parent, whose root is the menu at the top.
 */
public class ScrollRunnable {
    /**
     * Told when the menu closes.
     */
    public final ArrayList<Runnable> closeListeners = new ArrayList<>();

    /**
     * The menu at the top of this one's chain: this one for a top menu.
     */
    public ScrollRunnable getRoot() {
        return this;
    }

    /**
     * Closes the menu and tells its close listeners.
     */
    public void close(boolean allMenus) {
        for (Runnable listener : new ArrayList<>(closeListeners)) {
            listener.run();
        }
    }
}
