package Q4;

import android.os.HandlerThread;

import java.util.LinkedList;

/**
 * The background log file writer: lines queued in a are written by handler r on thread h.
 */
public final class G_2 {
    public static final LinkedList<String> a = new LinkedList<>();
    public static HandlerThread h;
    public static n_2 r;
}
