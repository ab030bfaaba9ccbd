package eb;

/**
 * Gives a value when asked; ProviderRegistry keeps one per registered type.
 */
public interface a_2 {
}
