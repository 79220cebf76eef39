package k4;

import java.util.Set;

/**
 * Firebase's user-agent publisher: the libraries' versions and the global registry.
 */
public final class b_2 {
    public final Set versions;
    public final c_2 registrar;

    public b_2(Set versions, c_2 registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }
}
