package app.dashboard.presenter;

/**
 * Injects the dashboard (DashboardFragment).
 */
public interface DashboardInjector {
}
