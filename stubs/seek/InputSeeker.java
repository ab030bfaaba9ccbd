package seek;

import extractor.MediaInput;
import extractor.SegmentTask;

/**
 * Stand-in for the video player's stream seeker (outside code).
 */
public interface InputSeeker {
    long read(MediaInput input);

    void seek(long position);

    SegmentTask createSegmentTask();
}
