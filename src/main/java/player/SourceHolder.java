package player;

import java.util.ArrayList;
import java.util.List;

/**
 * One child media source in a playlist: its uid, the periods it has created, and the index of its
 * first window in the playlist.
 */
public final class SourceHolder {
    public final Object uid = new Object();
    public final List periods = new ArrayList();
    public int indexOffset;
}
