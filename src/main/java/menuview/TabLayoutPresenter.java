package menuview;

import menu.ScrollRunnable;
import menu.SelectionCallback;

/**
 * Shows a menu (root) and passes selections on to callback.
 */
public class TabLayoutPresenter {
    public ScrollRunnable root;
    public SelectionCallback callback;
}
