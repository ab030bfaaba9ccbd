package priority;

/**
 * How urgently a scheduled upload job runs.
 */
public enum JobPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
