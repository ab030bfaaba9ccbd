/*
 * Declares binding a Class to a SafClickListener, returning a ClassBinder.
 */
package binding;

import listener.SafClickListener;

public interface ClassBinder {
  ClassBinder bind(Class paramClass, SafClickListener paramSafClickListener);
}
