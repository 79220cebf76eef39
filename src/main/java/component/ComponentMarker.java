package component;

import dagger.hilt.internal.GeneratedComponent;

/**
 * A component of the app's wiring, found by Hilt's EntryPoints.
 */
public interface ComponentMarker extends GeneratedComponent {
}
