package i2;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.util.PriorityMapping;

/**
 * Maps a stored int to an event priority (datatransport's PriorityMapping).
 */
public final class a_2 {
    public static Priority b(int value) {
        return PriorityMapping.valueOf(value);
    }
}
