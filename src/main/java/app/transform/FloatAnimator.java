/*
 * Animates one float over time from startValue to targetValue across duration milliseconds, eased
 * by an AccelerateDecelerateInterpolator and timed with SystemClock.elapsedRealtime. A new
 * instance is finished, so update does nothing until the caller sets startValue, targetValue,
 * startTime (in elapsedRealtime milliseconds) and clears finished. After that, each update call
 * recomputes currentValue from the elapsed time. When the duration has passed, update sets
 * currentValue to the target and marks the animation finished. Both type branches use the same
 * settings and logic.
 */
package app.transform;

import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class FloatAnimator {
    public long duration;
    public boolean finished;
    public float startValue;
    public long startTime;
    public float targetValue;
    public final AccelerateDecelerateInterpolator interpolator;
    public float currentValue;
    public final int type;

    /**
     * Every type value, whether 0, 1 or any other number, gives the same starting state: finished,
     * with a 250 ms duration.
     */
    public FloatAnimator(int type) {
        this.type = type;
        switch (type) {
            case 0:
            default:
                this.finished = true;
                this.duration = 250L;
                this.interpolator = new AccelerateDecelerateInterpolator();
                return;
            case 1:
                this.finished = true;
                this.duration = 250L;
                this.interpolator = new AccelerateDecelerateInterpolator();
                return;
        }
    }

    public final void update() {

        switch (this.type) {
            case 0:
                if (finished) {
                    break;
                }
                // Example with start 0, target 100 and duration 250: after 125 ms the linear
                // progress is 0.5, the eased value is 0.5 and currentValue is 50. After 62.5 ms
                // the progress is 0.25, which eases to about 0.146, so currentValue is about 14.6.
                long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                // The last step assigns targetValue directly, so the animation ends exactly on the
                // target instead of relying on float arithmetic at progress 1.
                if (elapsedTime >= duration) {
                    finished = true;
                    currentValue = targetValue;
                } else {
                    float linearProgress = (float) elapsedTime / (float) duration;
                    float interpolation = interpolator.getInterpolation(linearProgress);
                    float delta = targetValue - startValue;
                    currentValue = startValue + interpolation * delta;
                }
                break;
            // Any type other than 0 runs the same steps as case 0.
            default:
                if (finished) {
                    break;
                }
                elapsedTime = SystemClock.elapsedRealtime() - startTime;
                if (elapsedTime >= duration) {
                    finished = true;
                    currentValue = targetValue;
                } else {
                    float linearProgress = (float) elapsedTime / (float) duration;
                    float interpolation = interpolator.getInterpolation(linearProgress);
                    float delta = targetValue - startValue;
                    currentValue = startValue + interpolation * delta;
                }
                break;
        }
    }
}
