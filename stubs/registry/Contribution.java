package registry;

/**
 * Stand-in for the component runtime's contribution (outside code).
 */
public interface Contribution {
}
