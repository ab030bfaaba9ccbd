/*
 * Contract for types that expose an int code through getValue, as ContourMode does.
 */
package app.core;

public interface ValueProvider {
   int getValue();
}
