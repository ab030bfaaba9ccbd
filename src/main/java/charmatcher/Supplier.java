/*
 * Produces an object on demand each time get is called.
 */
package charmatcher;

public interface Supplier {
    Object get();
}
