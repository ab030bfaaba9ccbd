package androidx.lifecycle;

public interface r_2 {

  /**
   * c0_2 returns the same t_2 on every call.
   */
  t_2 F();
}
