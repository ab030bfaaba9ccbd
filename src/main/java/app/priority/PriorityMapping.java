/*
 * Keeps a two-way mapping between three JobPriority values and the integers 0, 1 and 2, built once
 * in the static block. toValue and fromValue look up each direction and throw when an entry is
 * missing.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.gms.internal.play_billing.s2;

import java.util.HashMap;

import jobs.JobPriority;

/** Maps priorities to their integer values and back. */
public abstract class PriorityMapping {
  public static final SparseArray<JobPriority> priorityByValue = new SparseArray<>();
  public static final HashMap<JobPriority, Integer> valueByPriority = new HashMap<>();

  static {
    valueByPriority.put(JobPriority.DEFAULT, 0);
    valueByPriority.put(JobPriority.VERY_LOW, 1);
    valueByPriority.put(JobPriority.HIGHEST, 2);

    // The reverse table is built from the forward map, so the two cannot disagree.
    // SparseArray.append still stores keys correctly even though HashMap iteration order is not
    // sorted.
    for (JobPriority priority : valueByPriority.keySet()) {
      priorityByValue.append(valueByPriority.get(priority), priority);
    }
  }

  /** Returns the integer value of the given priority. */
  public static int toValue(final JobPriority priority) {
    final Integer value = valueByPriority.get(priority);
    if (value == null) {
      // A priority outside the three mapped ones, or null, has no entry and ends here.
      throw new IllegalStateException(
          "PriorityMapping is missing known Priority value " + priority);
    }
    return value;
  }

  /** Returns the priority for the given integer value. */
  public static JobPriority fromValue(final int value) {
    // For example, 2 gives HIGHEST, while 3 or -1 finds nothing and throws
    // IllegalArgumentException.
    final JobPriority priority = priorityByValue.get(value);
    if (priority == null) {
      throw new IllegalArgumentException(s2.i(value, "Unknown Priority for value "));
    }
    return priority;
  }
}
