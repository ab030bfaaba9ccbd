package p0;

/**
 * The clamped scroller of an auto-scroll helper (androidx AutoScrollHelper.ClampedScroller, private
 * there), as UiTaskRunnable kind 5 steps it: its start time, the time of the last delta, its stop
 * time (-1 while running), its ramp-down duration, and its stop value and vertical velocity.
 */
public abstract class ClampedScroller {
    public long startTime;
    public long deltaTime;
    public long stopTime;
    public int effectiveRampDown;
    public float stopValue;
    public float targetVelocityY;

    /** The ramp value at the given animation time. */
    public abstract float getValueAt(long currentTime);
}
