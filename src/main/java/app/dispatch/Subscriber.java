package app.dispatch;

/**
 * The outcome of connecting to the store; code 0 means the setup succeeded.
 */
public final class Subscriber {
    public int code;
}
