/*
 * Two-way lookup between Priority constants and small ints, built once in the static initializer;
 * priorityByValue is filled as the reverse of valueByPriority.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
    public static SparseArray priorityByValue;
    public static HashMap valueByPriority;

    static {
        priorityByValue = new SparseArray();
        valueByPriority = new HashMap();

        // Only these three priorities are mapped, to 0, 1 and 2; any other priority goes to the
        // fallback paths below.
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        for (Priority priority : (Set<Priority>) valueByPriority.keySet()) {
            // HashMap order is unspecified, but SparseArray.append falls back to an ordinary put
            // when a key is not above the last one, so the reverse map is still complete.
            priorityByValue.append(((Integer) valueByPriority.get(priority)), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer result = (Integer) valueByPriority.get(priority);
        if (result != null) {
            return result;
        }
        ErrorReporter.report("PriorityMapping is missing known Priority value ", priority);
        // An unmapped priority is reported and then mapped to 0, the same value as DEFAULT.
        return 0;
    }

    public static Priority toPriority(int value) {
        Priority result = (Priority) priorityByValue.get(value);
        if (result != null) {
            return result;
        }
        Preconditions2.report("Unknown Priority for value ", value);
        // An unknown value is reported and null is returned, so callers must handle null.
        return null;
    }
}
