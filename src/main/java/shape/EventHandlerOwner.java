package shape;

/**
 * Holds the handler that media events are posted to, and the listener they are handed to there
 * (a media.SeekBarListener and session.SessionEventListener).
 */
public final class EventHandlerOwner {
    /** A handler.LooperEventHandler. */
    public Object handler;
    public Object listener;
}
