package p1;

import java.util.List;

/**
 * Receives the purchases the store holds for one product type.
 */
public interface o_2 {
    void a(f_2 result, List purchases);
}
