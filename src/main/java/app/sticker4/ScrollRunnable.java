package app.sticker4;

/**
 * Posted by FilterFragment after a filter is chosen by name: brings the selected item of the
 * filter list into view.
 */
public final class ScrollRunnable implements Runnable {
    public final FilterFragment fragment;
    public final int kind;

    public ScrollRunnable(FilterFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.filtersList != null) {
            fragment.scrollListTo(fragment.selectedIndex);
        }
    }
}
