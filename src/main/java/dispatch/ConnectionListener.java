package dispatch;

import app.dispatch.Subscriber;

/**
 * Told when the store connection has been set up, and when it is lost.
 */
public interface ConnectionListener {
    void onSetupFinished(Subscriber subscriber);

    void onDisconnected();
}
