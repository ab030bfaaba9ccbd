package media;

/**
 * One load of media data, handed on with the load's events.
 */
public final class LoadInfo {
}
