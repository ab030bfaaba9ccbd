package errors;

import com.google.android.gms.common.api.Status;

/**
 * A failed call, carrying the status it failed with.
 */
public final class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.statusCode + ": " + status.statusMessage);
        this.status = status;
    }
}
