/*
 * Maps each Status ordinal to a small case number: PRO to 1, FREE to 2 and any other constant to
 * 0. Each assignment catches NoSuchFieldError, so the table still builds if a constant is missing.
 */
package app.servers;

import com.example.tap2free.data.pojo.Status;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$com$example$tap2free$data$pojo$Status =
            new int[Status.values().length];

    static {
        try {
            $SwitchMap$com$example$tap2free$data$pojo$Status[Status.PRO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$example$tap2free$data$pojo$Status[Status.FREE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
