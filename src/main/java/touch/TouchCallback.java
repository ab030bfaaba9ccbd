package touch;

import java.util.List;

/**
 * Told which requested permissions were denied.
 */
public interface TouchCallback {
    void onPermissionsDenied(List denied);
}
