package app.activityref;

/**
 * A cached entry as read by ProfileInstallerAdapter: how many items it holds and whether it is
 * flagged.
 */
public class ActivityRef {
    public int cachedCount;
    public boolean flagged;
}
