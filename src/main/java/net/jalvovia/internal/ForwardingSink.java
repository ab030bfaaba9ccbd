package net.jalvovia.internal;

import ch.t_2;
import ch.w_2;

import yg.a0_2;

/**
 * Passes every call to delegate unchanged, so subclasses or wrappers can intercept writes.
 */
public final class ForwardingSink implements t_2 {
    public final t_2 delegate;

    public ForwardingSink(t_2 delegate) {
        // A null delegate is rejected here, so no later call can reach a null delegate.
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override
    public final void q(ch.f_2 source, long byteCount) {
        delegate.q(source, byteCount);
    }

    @Override
    public final void flush() throws a0_2 {
        delegate.flush();
    }

    @Override
    public final w_2 d() {
        return delegate.d();
    }

    @Override
    public final void close() {
        delegate.close();
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
