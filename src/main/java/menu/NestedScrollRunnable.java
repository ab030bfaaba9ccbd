package menu;

/**
 * A menu opened from an item of a parent menu.
 */
public class NestedScrollRunnable extends ScrollRunnable {
    public final ScrollRunnable parent;
    public final Object item;

    public NestedScrollRunnable(ScrollRunnable parent, Object item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public ScrollRunnable getRoot() {
        return parent.getRoot();
    }
}
