package navigation;

import app.base.DashboardView;

/**
 * The navigation host as a view its presenter attaches to.
 */
public interface NavigationContract extends DashboardView {
}
