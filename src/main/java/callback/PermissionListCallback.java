package callback;

import java.util.List;

/**
 * Receives the outcome of a permission request: the permissions refused for good (empty when
 * none were).
 */
public interface PermissionListCallback {
    void onResult(List list);
}
