/*
 * Base for character predicates whose indexIn and apply are built on matches.
 */
package charmatcher;

import core.IndexChecks;

public abstract class CharMatcher implements Predicate {

    public abstract boolean matches(char c);

    public int indexIn(CharSequence sequence, int start) {
        int length = sequence.length();
        // Start is validated against the length before scanning; the result is the first matching
        // index at or after start, otherwise -1.
        IndexChecks.checkPositionIndex(start, length);
        for (int i = start; i < length; i++) {
            if (matches(sequence.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean apply(Object obj) {
        return matches(((Character) obj).charValue());
    }
}
