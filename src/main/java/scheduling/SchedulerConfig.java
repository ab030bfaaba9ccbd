package scheduling;

import clock.Clock;

import java.util.Map;

/**
 * The scheduler's clock and the PriorityConfig of each JobPriority.
 */
public final class SchedulerConfig {
    public final Clock clock;
    public final Map values;

    public SchedulerConfig(Clock clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
