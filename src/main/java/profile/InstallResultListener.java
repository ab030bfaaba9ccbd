package profile;

import java.io.Serializable;

/**
 * Told the outcome of a profile install, with a code and an optional detail.
 */
public interface InstallResultListener {

    void onInstallResult(int resultCode, Serializable extra);
}
