package content;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a ContentInfoPayload: the clip, its flags, link and extras.
 */
public interface ContentInfoBuilder {
    ContentInfoPayload build2();

    void setExtras(Bundle bundle);

    void setLinkUri(Uri uri);

    void setFlags(int flags);
}
