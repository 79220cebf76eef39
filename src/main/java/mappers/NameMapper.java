/*
 * A java.util Function turning an ApplicationInfo into its package name; kind is kept but not used
 * by apply.
 */
package mappers;

import android.content.pm.ApplicationInfo;

import java.util.function.Function;

/**
 * Maps a listed app to its package name, the entry of the shadowsocks app list. Kind 2 is the
 * only kind created.
 */
public final class NameMapper implements Function {
    public final int kind;

    public NameMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object app) {
        // Any input that is not an ApplicationInfo throws ClassCastException.
        return ((ApplicationInfo) app).packageName;
    }
}
