package app.repository;

import android.content.pm.ApplicationInfo;

import com.example.tap2free.data.pojo.Server;

import java.util.function.Predicate;

public final class ServerFilter implements Predicate {

    public final int kind;

    public final Object value;

    public ServerFilter(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Server) obj).getIp().equals(((Server) this.value).getIp());
            default:
                return ((ApplicationInfo) obj).packageName.equals((String) this.value);
        }
    }
}
