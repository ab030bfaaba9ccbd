/*
 * Serializable cache record holding a key, response headers, cached data, a local expiry time and
 * a stale flag; toString prints every field except stale.
 */
package cache;

import java.io.Serializable;

import http.ResponseHeaders;

public final class CacheEntity implements Serializable {
    public String key;
    public ResponseHeaders responseHeaders;
    public Object data;
    public long localExpire;

    public boolean stale;

    @Override
    public final String toString() {
        return ("CacheEntity{key='" + this.key + "', responseHeaders=" + this.responseHeaders + ", data=" + this.data + ", localExpire=" + this.localExpire + '}');
    }
}
