package app.result;

import java.io.Serializable;

/**
 * Stand-in for the profile installer's diagnostics callback (outside code): hears each result code
 * with its detail.
 */
public interface ResultCallback {
    void logResult(int code, Serializable detail);
}
