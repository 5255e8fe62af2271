/*
 * Two-way mapping between Priority constants and integer codes: DEFAULT is 0, VERY_LOW is 1 and
 * HIGHEST is 2. The static block fills priorityToValue, then derives valueToPriority from it so
 * both directions agree.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;

public abstract class PriorityMapping {
    public static final SparseArray<Priority> valueToPriority = new SparseArray<>();
    public static final HashMap<Priority, Integer> priorityToValue = new HashMap<>();

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);
        for (Priority priority : priorityToValue.keySet()) {
            // SparseArray.append falls back to a sorted put when keys arrive out of order, so
            // HashMap's iteration order does not matter.
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }

    public static int getValue(Priority priority) {
        Integer value = priorityToValue.get(priority);
        if (value != null) {
            return value;
        }
        // An unmapped priority is reported and gets 0, the same code as DEFAULT.
        Diagnostics.reportMissing(priority, "PriorityMapping is missing known Priority value ");
        return 0;
    }

    public static Priority getPriority(int value) {
        Priority priority = valueToPriority.get(value);
        if (priority != null) {
            return priority;
        }
        // An unknown code such as 7 goes to Errors.raise. null is returned only if that call
        // returns normally.
        Errors.raise(CommonUtils.concatValue(value, "Unknown Priority for value "));
        return null;
    }
}
