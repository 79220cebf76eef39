package k4;

import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

/**
 * The process-wide registry of library versions (Firebase's GlobalLibraryVersionRegistrar); q
 * holds the one instance.
 */
public final class c_2 {
    public static c_2 q;
    public final GlobalLibraryVersionRegistrar registrar = GlobalLibraryVersionRegistrar.getInstance();

    public c_2(int kind) {
    }
}
