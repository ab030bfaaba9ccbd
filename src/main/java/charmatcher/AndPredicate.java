/*
 * Combines a list of predicates into one that holds only when every member holds, checking them in
 * list order and stopping at the first failure. An empty list therefore accepts everything.
 * Equality and hashing follow the wrapped list, so member order matters.
 */
package charmatcher;

import java.io.Serializable;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
    public final List predicates;

    public AndPredicate(List list) {
        // Stores the given list itself, so later changes to that list change this predicate.
        this.predicates = list;
    }

    @Override
    public final boolean apply(Object obj) {
        for (int i = 0; i < this.predicates.size(); i++) {
            if (!((Predicate) this.predicates.get(i)).apply(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            return this.predicates.equals(((AndPredicate) obj).predicates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.predicates.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Predicates.and(");
        boolean first = true;
        for (Object predicate : this.predicates) {
            if (!first) {
                stringBuilder.append(',');
            }
            stringBuilder.append(predicate);
            first = false;
        }
        return stringBuilder.append(')').toString();
    }
}
