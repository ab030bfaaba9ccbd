package com.image.singleselector.model;

import java.util.ArrayList;

/**
 * Told when the media folders have been read.
 */
public interface ImagesLoadedCallback {
    /**
     * Called off the UI thread with the folders read.
     */
    void onImagesLoaded(ArrayList folders);
}
