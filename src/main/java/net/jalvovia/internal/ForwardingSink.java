/*
 * Sink decorator that passes every write, flush, timeout lookup and close straight to one
 * delegate. A null delegate is refused at construction.
 */
package net.jalvovia.internal;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class ForwardingSink implements Sink {
    public final Sink delegate;

    public ForwardingSink(Sink delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override
    public final void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public final Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }

    @Override
    public final String toString() {
        // For example, this yields ForwardingSink(...) with the delegate's own text inside the
        // parentheses.
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
