package internal;

import android.os.IInterface;

/**
 * Stand-in for the services library's account accessor binder interface (outside code).
 */
public interface AccountAccessor extends IInterface {
}
