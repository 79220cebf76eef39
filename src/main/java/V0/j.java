package V0;

import androidx.work.Data;

/**
 * A work request's data (WorkManager's Data); b is the empty one.
 */
public final class j {
    public static final j b = new j(Data.EMPTY);
    public final Data data;

    public j(Data data) {
        this.data = data;
    }
}
