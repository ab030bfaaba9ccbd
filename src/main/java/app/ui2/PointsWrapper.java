/*
 * Forwards page-scroll and page-select events to a PageController through its static helpers,
 * passing the controller in with each event.
 */
package app.ui2;

public class PointsWrapper extends ObjectWrapper {
    public final PageController points;

    public PointsWrapper(PageController pageController) {
        super(0, pageController);
        this.points = pageController;
    }

    @Override
    public final void onPageScrolled(int i) {
        PageController.scrollPage(this.points, i);
    }

    @Override
    public final void onPageSelected(int i) {
        PageController.selectPage(this.points, i);
    }
}
