package app.share;

import java.util.List;

/**
 * Told which requested permissions were granted.
 */
public interface ShareHandler {
    void onGranted(List granted);
}
