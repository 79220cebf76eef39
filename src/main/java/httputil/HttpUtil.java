package httputil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

/**
 * OkHttp's helpers for the client's settings; the client's timeouts are 30 (in the given unit).
 */
public final class HttpUtil {
    public static List immutableCopy(List list) {
        return Util.toImmutableList(list);
    }

    public static int checkedTimeout(TimeUnit unit) {
        return Util.checkDuration("timeout", 30, unit);
    }
}
