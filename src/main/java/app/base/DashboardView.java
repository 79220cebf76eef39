package app.base;

/**
 * Marker of a screen a presenter attaches to.
 */
public interface DashboardView {
}
