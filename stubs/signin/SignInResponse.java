package signin;

import common.ConnectionResult;
import internal.AccountResolution;

/**
 * Stand-in for the services library's sign-in answer (outside code).
 */
public final class SignInResponse {
    public final ConnectionResult connectionResult;
    public final AccountResolution accountResolution;

    public SignInResponse(ConnectionResult connectionResult, AccountResolution accountResolution) {
        this.connectionResult = connectionResult;
        this.accountResolution = accountResolution;
    }
}
