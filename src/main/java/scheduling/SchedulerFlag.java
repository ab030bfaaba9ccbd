package scheduling;

/**
 * A condition a scheduled job waits for.
 */
public enum SchedulerFlag {
    DEVICE_IDLE
}
