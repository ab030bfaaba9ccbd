package extractor;

/**
 * Stand-in for the video player's extractor input (outside code).
 */
public interface MediaInput {
}
