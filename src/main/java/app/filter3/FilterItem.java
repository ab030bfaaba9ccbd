package app.filter3;

/**
 * A filter list adapter as the filter screens keep it per category: released when its category is
 * closed.
 */
public interface FilterItem {
    void release();
}
