package menu;

/**
 * Asked whether a menu may be selected, and told when one is.
 */
public interface SelectionCallback {

    void onTabSelected(ScrollRunnable tab, boolean animated);

    boolean canSelect(ScrollRunnable tab);
}
