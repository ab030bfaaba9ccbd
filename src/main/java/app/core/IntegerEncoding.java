/*
 * Declares three constants with no fields or methods, only their names and order.
 */
package app.core;

public enum IntegerEncoding {
   DEFAULT,
   SIGNED,
   FIXED
}
