package app.removead;

import app.base.DashboardView;

/**
 * Marker view type for the remove-ad screen; it adds nothing beyond DashboardView.
 */
public interface RemoveAdContract extends DashboardView {
}
