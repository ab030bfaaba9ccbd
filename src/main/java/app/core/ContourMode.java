/*
 * Three constants, each carrying a fixed int code of 0, 1 or 2 in declaration order, which
 * getValue returns for the ValueProvider contract.
 */
package app.core;

public enum ContourMode implements ValueProvider {
   UNKNOWN_CONTOURS(0),
   NO_CONTOURS(1),
   ALL_CONTOURS(2);

   public final int value;

   ContourMode(int value) {
      this.value = value;
   }

   @Override
   public final int getValue() {
      return this.value;
   }
}
