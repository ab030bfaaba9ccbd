package model;

/**
 * The video whose thumbnails are taken: its path, and the start and length of the part shown,
 * in ms.
 */
public class VideoInfo {
    public String path;
    public long start;
    public long duration;
}
