/*
 * Reverses the stored numbering, so a stored number reads back as the same Priority.
 */
package priority;

import com.google.android.datatransport.Priority;

/** Turns the number an event's priority is stored under back into the priority. */
public final class PriorityMapping {
    private PriorityMapping() {
    }

    /** 0 is DEFAULT, 1 VERY_LOW and 2 HIGHEST; any other number throws. */
    public static Priority fromValue(int value) {
        switch (value) {
            case 0:
                return Priority.DEFAULT;
            case 1:
                return Priority.VERY_LOW;
            case 2:
                return Priority.HIGHEST;
            default:
                // An unknown number such as 3 fails loudly instead of falling back to some
                // priority.
                throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
    }
}
