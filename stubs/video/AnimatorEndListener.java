package video;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Stand-in for the video library's source opener (outside code): points an extractor or a
 * retriever at a source.
 */
public interface AnimatorEndListener {
    void initExtractor(MediaExtractor extractor, Object source) throws IOException;

    void initRetriever(MediaMetadataRetriever retriever, Object source);
}
