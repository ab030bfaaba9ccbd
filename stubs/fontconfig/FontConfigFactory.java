package fontconfig;

import android.content.Context;

import androidx.emoji2.text.h_2;

/**
 * Stand-in for the emoji library's default font configuration (outside code). This build bundles
 * no downloadable emoji font support, so there is no configuration.
 */
public final class FontConfigFactory {
    public static h_2 create(Context context) {
        return null;
    }
}
