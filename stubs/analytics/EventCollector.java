package analytics;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ra_2;

import player.PlayerApi;

/**
 * Stand-in for the video player's analytics collector (outside code): the player it watches, its
 * period tracker and the events it sends on.
 */
public abstract class EventCollector {
    public PlayerApi player;
    public ra_2 periodTracker;

    public abstract EventStamp currentEventTime();

    public abstract void sendEvent(EventStamp time, int eventType, Object event);
}
