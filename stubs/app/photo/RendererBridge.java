package app.photo;

import player.PlayerHolder;

/**
 * Stand-in for the video player's renderer listener (outside code): the holder of its player.
 */
public final class RendererBridge {
    public PlayerHolder playerHolder;
}
