package app.billing;

/**
 * A node of the layout dependency graph that other nodes can depend on.
 */
public interface d_2 {
}
