package p0;

/**
 * The clamped scroller of an auto-scroll helper (androidx AutoScrollHelper.ClampedScroller, private
 * there), as UiTaskRunnable kind 5 steps it: e start time, f time of the last delta, g stop time
 * (-1 while running), i ramp-down duration, h and d the value and velocity factors.
 */
public abstract class a_2 {
    public long e;
    public long f;
    public long g;
    public int i;
    public float h;
    public float d;

    /** The ramp value at the given animation time. */
    public abstract float a(long currentTime);
}
