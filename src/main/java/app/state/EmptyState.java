package app.state;

/**
 * The state that stands for "no superState" ({@link ViewSavedState#EMPTY_STATE2}).
 */
final class EmptyState extends ViewSavedState {
}
