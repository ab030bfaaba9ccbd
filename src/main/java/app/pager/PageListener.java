package app.pager;

/**
 * Follows a pager's scrolling and page changes.
 */
public interface PageListener {
    void onIdle();

    void onPageScrolled(int position);

    void onPageSelected(int position);

    void onPageScrolling(int position, float offset);
}
