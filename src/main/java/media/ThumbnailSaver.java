package media;

/**
 * Two values handed on together: key and value (a client's source and settings, a log event and
 * whether it is a create event), or a media period's key with its window index.
 */
public final class ThumbnailSaver {
    public final Object key;
    public final Object value;
    public int index;

    public ThumbnailSaver(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
