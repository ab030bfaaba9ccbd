package androidx.lifecycle;

public interface p_2 extends q_2 {
  /**
   * s_2 calls this while its state field holds the lower of the old and new states.
   */
  void n(r_2 owner, l_2 event);
}
