package app.ads;

import component.ComponentMarker;
import scopes.ViewScope;

/**
 * View-scoped component with no fields or methods.
 */
public final class MarkerComponent implements ViewScope, ComponentMarker {
}
