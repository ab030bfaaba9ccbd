package z0;

/**
 * The extra values handed to a factory that creates a view model.
 */
public abstract class b_2 {
}
