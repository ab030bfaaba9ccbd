package client;

import app.vision.client.ClientSettings;

import source.SourceConfig;

/**
 * A client made for one source with its settings.
 */
public class ClientHandle {
    public final SourceConfig source;
    public final ClientSettings settings;

    public ClientHandle(SourceConfig source, ClientSettings settings) {
        this.source = source;
        this.settings = settings;
    }
}
