package app.support;

/**
 * The screen moves of {@link app.core.ActivityNavigator} under the name the home menu uses.
 */
public class ActivityNavigator extends app.core.ActivityNavigator {
}
