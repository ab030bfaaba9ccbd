package menuview;

import menu.ItemEntry;
import menu.ScrollRunnable;

/**
 * Told when the pointer leaves (cancelPending) or enters (postDelayedRemove) an item of a menu.
 */
public interface HoverListener {

    void cancelPending(ScrollRunnable tab, ItemEntry callback);

    void postDelayedRemove(ScrollRunnable tab, ItemEntry callback);
}
