/*
 * A matcher that matches no character, shared through INSTANCE.
 */
package charmatcher;

import core.IndexChecks;

public final class NoneMatcher extends CharMatcher {
    public static final NoneMatcher INSTANCE = new NoneMatcher();
    public final String description;

    public NoneMatcher() {
        description = "CharMatcher.none()";
    }

    @Override
    public final boolean matches(char c) {
        return false;
    }

    @Override
    public final int indexIn(CharSequence sequence, int start) {
        // Validates start the same way the base scan does, then answers -1 without reading any
        // characters.
        IndexChecks.checkPositionIndex(start, sequence.length());
        return -1;
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
