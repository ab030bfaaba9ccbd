package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * Receives the text a finished request reports (empty when it failed). As the face detector
 * options builder it holds a landmark, b classification, c performance, d contour mode, e the
 * smallest face size and f whether tracking is on.
 */
public final class ra_2 {
    public String result;
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;

    public void j(String text) {
        this.result = text;
    }

    /**
     * As a media period tracker (a the period, b the queue, c the timeline, d the player's period,
     * e the playing and f the reading period): the player's period. A player without a timeline
     * matches no queued period, so only an empty queue answers with the playing period.
     */
    public static Object f(Object player, java.util.List queue, Object playing, Object period) {
        return queue.isEmpty() ? playing : null;
    }

    /** Keeps the timeline the tracked periods belong to. */
    public void l(Object timeline) {
        this.c = timeline;
    }
}
