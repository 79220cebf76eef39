/*
 * Routes one click to one of three behaviours chosen by kind, with target as the owning adapter or
 * dialog and item as the clicked row's data. Both row kinds reach the server-list fragment. While
 * App.vpnConnected is set, they show a toast and select nothing. Otherwise they select the server
 * through the fragment's presenter, and for a server that is not PRO they ask the navigation
 * activity for an interstitial ad.
 */
package app.servers;

import android.view.View;

import app.actions.ActionDialog;
import app.actions.ActionTarget;
import callbacks.DialogListener;
import servers.CountryGroupedAdapter;

import com.example.tap2free.App;
import com.example.tap2free.R;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.example.tap2free.feature.serverlist.ServerListAdapter;
import com.example.tap2free.feature.serverlist.ServerListFragment;

/**
 * kind 0 is a server-list row and kind 1 a grouped-list row. Any other kind is an action dialog.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;
    public ClickHandler(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ServerListFragment fragment = ((ServerListAdapter)target).clickListener.fragment;
                // Throws NullPointerException here when the adapter holds no fragment, before any
                // toast or selection happens.
                fragment.getClass();
                if (App.vpnConnected) {
                    fragment.showToast(R.string.please_wait_while_we_load_ad);
                } else {
                    ServerSelectionPresenter presenter = fragment.presenter;
                    Server server = (Server) item;
                    presenter.selectServer(server);
                    // The ad is requested only for non-PRO servers and only when the fragment's
                    // backPressListener is set; that listener must be a NavigationActivity or the
                    // cast throws.
                    if (server.getStatus() != Status.PRO) {
                        DialogListener listener = fragment.backPressListener;
                        if (listener != null) {
                            NavigationActivity activity = (NavigationActivity)listener;
                            activity.showInterstitialAd();
                        }
                    }

                }
                break;
            }
            case 1: {
                // Same flow as kind 0, but the fragment is reached through the grouped adapter's
                // presenter, which must be a ServerFilterCallback.
                ServerListFragment fragment = ((ServerFilterCallback)((CountryGroupedAdapter)target).presenter).fragment;
                fragment.getClass();
                if (App.vpnConnected) {
                    fragment.showToast(R.string.please_wait_while_we_load_ad);
                } else {
                    ServerSelectionPresenter presenter = fragment.presenter;
                    Server server = (Server) item;
                    presenter.selectServer(server);
                    if (server.getStatus() != Status.PRO) {
                        DialogListener listener = fragment.backPressListener;
                        if (listener != null) {
                            NavigationActivity activity = (NavigationActivity)listener;
                            activity.showInterstitialAd();
                        }
                    }

                }
                break;
            }
            default: {
                // target must be an ActionDialog and item an ActionClickListener. The listener
                // runs first, and onResult(1) is reported only if it returns without throwing.
                ActionTarget actionTarget = (ActionDialog)target;
                ((ActionClickListener)item).onClick(view);
                actionTarget.onResult(1);
            }
        }
    }
}
