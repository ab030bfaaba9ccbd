package app.vision.client;

import com.google.android.gms.internal.play_billing.a_2;

/**
 * Stand-in for ML Kit's subject segmenter options (on-device ML is a host).
 */
public final class ClientSettings {
    public final boolean foregroundBitmap;

    public ClientSettings(a_2 builder) {
        this.foregroundBitmap = builder.j;
    }
}
