/*
 * Lookup table for switching on Status: PERSONAL gives 1, PRO gives 2 and every other constant
 * gives 0. A constant missing at run time is skipped through NoSuchFieldError.
 */
package app.servers;

import com.example.tap2free.data.pojo.Status;

/**
 * Maps Status constants to switch case indexes.
 */
public abstract class PersonalProStatusMap {
    public static final int[] $SwitchMap$com$example$tap2free$data$pojo$Status = new int[Status.values().length];

    static {
        try {
            $SwitchMap$com$example$tap2free$data$pojo$Status[Status.PERSONAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$example$tap2free$data$pojo$Status[Status.PRO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
