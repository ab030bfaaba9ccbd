package v;

/**
 * A helper widget (barrier) of the layout solver.
 */
public class i_2 extends d_2 {
}
