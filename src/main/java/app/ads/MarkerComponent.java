/*
 * Empty view-scope component class with no fields, constructor or providers of its own.
 */
package app.ads;

import dagger.hilt.internal.GeneratedComponent;
import scopes.ViewScope;

public final class MarkerComponent implements ViewScope, GeneratedComponent {
}
