package androidx.lifecycle;

public interface r_2 extends LifecycleOwner {

  /**
   * c0_2 returns the same registry on every call.
   */
  LifecycleRegistry F();
}
