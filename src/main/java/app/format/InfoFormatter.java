package app.format;

import android.content.Context;

/**
 * Formats information for a context; kind tells which.
 */
public final class InfoFormatter {
    public final Context context;
    public final int kind;

    public InfoFormatter(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
