/*
 * Lookup table for switching on Status: PRO gives 1, FREE gives 2 and every other constant gives
 * 0. The array is sized from Status.values(), and a missing constant is skipped.
 */
package app.servers;

import com.example.tap2free.data.pojo.Status;

/**
 * Maps Status constants to switch case indexes.
 */
public abstract class ProFreeStatusMap {
    public static final int[] $SwitchMap$com$example$tap2free$data$pojo$Status = new int[Status.values().length];

    static {
        try {
            $SwitchMap$com$example$tap2free$data$pojo$Status[Status.PRO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$example$tap2free$data$pojo$Status[Status.FREE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
