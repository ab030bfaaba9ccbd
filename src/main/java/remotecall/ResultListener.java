package remotecall;

/**
 * A call made on a remote service client; the outcome is set on the task source.
 */
public interface ResultListener {

    void sendRequest(Object client, Object taskCompletionSource);
}
