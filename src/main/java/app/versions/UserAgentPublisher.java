/*
 * Holds the inputs of the user-agent string: the set of library versions and the wrapper around
 * the global registry.
 */
package app.versions;

import java.util.Set;

/**
 * Firebase's user-agent publisher: the libraries' versions and the global registry.
 */
public final class UserAgentPublisher {
    public final Set versions;
    public final LibraryVersionRegistrar registrar;

    public UserAgentPublisher(Set versions, LibraryVersionRegistrar registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }
}
