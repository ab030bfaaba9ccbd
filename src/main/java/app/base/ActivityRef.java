package app.base;

/**
 * Base of the background, gallery and mapping screens under this name: the shared activity base
 * {@link f.j_2}.
 */
public class ActivityRef extends f.j_2 {
}
