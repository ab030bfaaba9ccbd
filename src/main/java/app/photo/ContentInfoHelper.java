/*
 * Static wrappers that create a ContentInfo.Builder from clip data and a source, then set its
 * extras, link uri or flags, each call passing its arguments straight to the builder.
 */
package app.photo;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Calls on the platform's ContentInfo.Builder (API 31+).
 */
public final class ContentInfoHelper {
    public static ContentInfo.Builder newBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    /**
     * setFlags replaces the builder's flags rather than adding to them, so pass every wanted flag
     * in one value.
     */
    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
