package video.encoder;

/**
 * Takes the frames a preview decodes.
 */
public interface ImageLoader {
}
