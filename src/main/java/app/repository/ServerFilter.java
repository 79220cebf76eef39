/*
 * Matches items by kind: kind 0 compares a Server's IP with the stored Server's IP, and every
 * other kind compares an ApplicationInfo's package name with the stored string.
 */
package app.repository;

import android.content.pm.ApplicationInfo;

import com.example.tap2free.data.pojo.Server;

import java.util.function.Predicate;

public final class ServerFilter implements Predicate {

    public final int kind;

    public final Object value;

    public ServerFilter(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        switch (this.kind) {
            case 0:
                // ServerListLoader passes this to removeIf to drop every list entry whose IP
                // equals the stored row's IP.
                return ((Server) item).getIp().equals(((Server) this.value).getIp());
            default:
                return ((ApplicationInfo) item).packageName.equals((String) this.value);
        }
    }
}
