/*
 * Lazily splits a character sequence at characters found by the strategy's matcher, trims each
 * piece with the trimmer and honors a piece limit. hasNext computes at most one piece ahead and
 * caches it in nextItem. next hands that piece out and clears the cache, so the two methods
 * alternate through state.
 */
package charmatcher;

import thumbnail.ThumbnailSaver;
import app.ui2.ObjectWrapper;
import util.TouchModeUtils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplitterIterator implements Iterator {
    public final ObjectWrapper strategy;
    public final boolean omitEmpty;
    public final CharSequence toSplit;
    public final CharMatcher trimmer;
    public int searchStart;
    public int limit;
    // 1 = next item ready, 2 = not yet computed, 3 = done, 4 = computing or failed
    public int state;
    public String nextItem;

    public SplitterIterator(ObjectWrapper objectWrapper, ThumbnailSaver thumbnailSaver, CharSequence charSequence) {
        this.state = 2;
        this.searchStart = 0;
        this.strategy = objectWrapper;
        this.trimmer = (CharMatcher) thumbnailSaver.trimmer;
        this.omitEmpty = false;
        this.limit = thumbnailSaver.limit;
        this.toSplit = charSequence;
    }

    @Override
    public final boolean hasNext() {
        // State 4 is set while a piece is being computed, so seeing it here means an earlier
        // computation did not finish, and the iterator refuses to continue.
        if (this.state == 4) {
            throw new IllegalStateException();
        }
        switch (TouchModeUtils.ordinal(this.state)) {
            case 0:
                return true;
            case 2:
                return false;
            default:
                this.state = 4;
                int start = this.searchStart;
                String str;
                while (true) {
                    int position = this.searchStart;
                    // A searchStart of -1 means the final piece was already returned.
                    if (position == -1) {
                        this.state = 3;
                        str = null;
                        break;
                    }
                    int end = ((CharMatcher) this.strategy.target).indexIn(this.toSplit, position);
                    if (end == -1) {
                        // No further separator was found, so the piece runs to the end and becomes
                        // the last one.
                        end = this.toSplit.length();
                        this.searchStart = -1;
                    } else {
                        this.searchStart = end + 1;
                    }
                    if (this.searchStart == start) {
                        this.searchStart = this.searchStart + 1;
                        if (this.searchStart > this.toSplit.length()) {
                            this.searchStart = -1;
                        }
                        continue;
                    }
                    // Trimming moves start and end inward; for example, " a " with a space trimmer
                    // yields "a".
                    while (start < end && this.trimmer.matches(this.toSplit.charAt(start))) {
                        start++;
                    }
                    while (end > start && this.trimmer.matches(this.toSplit.charAt(end - 1))) {
                        end--;
                    }
                    if (this.omitEmpty && start == end) {
                        start = this.searchStart;
                        continue;
                    }
                    // When limit reaches 1, the remaining text becomes one final piece, trimmed
                    // only at its right end. Splitting "a,b,c" on ',' with limit 2 gives "a", then
                    // "b,c".
                    if (this.limit == 1) {
                        end = this.toSplit.length();
                        this.searchStart = -1;
                        while (end > start && this.trimmer.matches(this.toSplit.charAt(end - 1))) {
                            end--;
                        }
                    } else {
                        this.limit--;
                    }
                    // A trailing separator produces an empty last piece: "a," gives "a", then "",
                    // because the search from index 2 finds nothing.
                    str = this.toSplit.subSequence(start, end).toString();
                    break;
                }
                this.nextItem = str;
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Resetting to state 2 makes the following hasNext compute a fresh piece instead of
            // returning this one again.
            this.state = 2;
            String str = this.nextItem;
            this.nextItem = null;
            return str;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
