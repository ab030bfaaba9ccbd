package com.filter.photofilters.imageprocessors;

/*
 * Stands in for the photo-filter library's native image processor (outside code, not to be had).
 * Its filters run in Java here (imagefilter.BitmapProcessor), so there is no native library to
 * load and the filters are always available.
 */
public final class NativeImageProcessor {
    /** Whether the filter library is ready; the fruit filter tab checks it before opening. */
    public static boolean loaded = true;
}
