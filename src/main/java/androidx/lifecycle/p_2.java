package androidx.lifecycle;

public interface p_2 extends LifecycleObserver {
  /**
   * s_2 calls this while its state field holds the lower of the old and new states.
   */
  void n(r_2 owner, Lifecycle.Event event);
}
