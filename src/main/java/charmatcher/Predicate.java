/*
 * Tests an object; true means the object meets the condition.
 */
package charmatcher;

public interface Predicate {
    boolean apply(Object obj);
}
