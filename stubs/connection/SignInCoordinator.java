package connection;

import java.util.Set;

/**
 * Stand-in for the services library's sign-in step of a connection (outside code).
 */
public final class SignInCoordinator {
    public final ClientConnection connection;
    public final Helper helper;
    public final Set scopes;

    public SignInCoordinator(ClientConnection connection, Helper helper, Set scopes) {
        this.connection = connection;
        this.helper = helper;
        this.scopes = scopes;
    }

    /** The sign-in client, ended when the step is over. */
    public interface Helper {
        void finish();
    }
}
