/*
 * Supplies completion actions for the presenter's subscriptions. The kind given at construction
 * picks one of four effects: hide the map progress, hide the radar, navigate via
 * logoutToNavigation, or mark the VPN as disconnected. Several kinds share a body. Every view call
 * is skipped when the view is detached, so a completion arriving after detach changes nothing on
 * screen.
 */
package app.dashboard.presenter;

import com.example.tap2free.App;
import com.example.tap2free.feature.dashboard.DashboardFragment;

import timber.log.Timber;
import io.reactivex.functions.Action;
import logging.AppLogger;

/**
 * Completion actions of DashboardPresenter's subscriptions, selected by kind.
 */
public final class DashboardViewActions implements Action {

    /**
     * Kind 0 and any unlisted value hide the map progress; 1, 3 and 4 hide the radar; 2 navigates;
     * 5 resets the VPN state.
     */
    public final int kind;
    public final DashboardPresenter presenter;

    public DashboardViewActions(DashboardPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                    DashboardPresenter p = presenter;
                    Timber.tag("DashboardPresenterImpl");
                    AppLogger.debug();
                    if (p.isViewAttached()) {
                        ((DashboardFragment) p.view).setMapProgressVisible(false);
                    }
                }
                break;
            case 1: {
                    DashboardPresenter p = presenter;
                    if (p.isViewAttached()) {
                        ((DashboardFragment) p.view).updateRadarVisibility(false);
                    }
                }
                break;
            case 2: {
                    DashboardPresenter p = presenter;
                    Timber.tag("DashboardPresenterImpl");
                    AppLogger.debug();
                    // Unlike the call in AdSettingsConsumer, this navigation is guarded by the
                    // attach check but not wrapped in a try block, so an exception from it
                    // propagates out of run().
                    if (p.isViewAttached()) {
                        ((DashboardFragment) p.view).logoutToNavigation();
                    }
                }
                break;
            case 3: {
                    DashboardPresenter p = presenter;
                    if (p.isViewAttached()) {
                        ((DashboardFragment) p.view).updateRadarVisibility(false);
                    }
                }
                break;
            case 4: {
                    DashboardPresenter p = presenter;
                    if (p.isViewAttached()) {
                        ((DashboardFragment) p.view).updateRadarVisibility(false);
                    }
                }
                break;
            case 5: {
                    DashboardPresenter p = presenter;
                    Timber.tag("DashboardPresenterImpl");
                    AppLogger.debug();
                    // Only for the default protocol: vpnConnected is cleared even without a view, and
                    // the view is redrawn as not connected using the current App.rewardPending.
                    if (p.preferences.isDefaultProtocol()) {
                        App.vpnConnected = false;
                        if (p.isViewAttached()) {
                            ((DashboardFragment) p.view).applyVpnState(false, App.rewardPending, null, null);
                        }
                    }
                }
                break;
            default: {
                    DashboardPresenter p = presenter;
                    Timber.tag("DashboardPresenterImpl");
                    AppLogger.debug();
                    if (p.isViewAttached()) {
                        ((DashboardFragment) p.view).setMapProgressVisible(false);
                    }
                }
                break;
        }
    }
}
