package drm;

import android.os.Looper;

import player.UrlHelper;
import session.PlaybackTag;

/**
 * Stand-in for the video player's protected-content session manager (outside code).
 */
public interface SessionProvider {
    void prepare();

    void release();

    void attach(Looper looper, PlaybackTag tag);

    int getSessionType(UrlHelper format);

    ProtectedSession acquireSession(SessionEvents events, UrlHelper format);

    SessionReference reserveSession(SessionEvents events, UrlHelper format);
}
