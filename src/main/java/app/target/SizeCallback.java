package app.target;

/**
 * Told the size a target wants its image at; see {@link app.request.SizeReadyCallback}.
 */
public interface SizeCallback {
}
