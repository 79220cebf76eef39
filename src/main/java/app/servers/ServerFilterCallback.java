/*
 * Turns chip selections into server lists for ServerListFragment and handles taps on a server.
 * applyFilter maps each selected chip id to a filter, builds the matching subset of
 * presenter.servers and passes it to the fragment's updateServers. onServerClick forwards a tap to
 * the presenter's selectServer. Both reach the same presenter through the fragment.
 */
package app.servers;

import com.example.tap2free.R;

import com.example.tap2free.App;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.example.tap2free.feature.serverlist.ServerListFragment;

import app.filter.FilterListener;

import java.util.ArrayList;
import java.util.List;

/***
 * The ServerFilterCallback class implements the FilterListener interface and is responsible for filtering and handling server-related operations.
 */
public final class ServerFilterCallback implements FilterListener {
    public final ServerListFragment fragment;

    public ServerFilterCallback(ServerListFragment appFragment) {
        this.fragment = appFragment;
    }

    @Override
    public void applyFilter(ArrayList<Integer> itemIds) {
        // Each id is handled on its own from the full list, so filters never combine; with several
        // ids, updateServers is called once per id in list order. An empty list updates nothing.
        for (int id : itemIds) {
            int filterType;
            switch(id) {
                case R.id.chip_free:
                    filterType = 3;
                    break;
                case R.id.chip_pro:
                    filterType = 2;
                    break;
                case R.id.chip_smart:
                    filterType = 4;
                    break;
                // Any id other than the three chips shows the unfiltered list.
                default:
                    filterType = 1;
                    break;
            }
            ServerSelectionPresenter presenter = fragment.presenter;
            List<Server> currentServers = presenter.servers;
            // Skipped before the first load, when there is nothing to filter.
            if (currentServers == null) {
                continue;
            }
            if (filterType == 1) {
                ((ServerListFragment) presenter.view).updateServers((List) currentServers);
                continue;
            }
            if (filterType == 2) {
                List<Server> newServers = new ArrayList<>();
                List<Server> publicServers = (List<Server>) presenter.servers;
                for (Server server : publicServers) {
                    if (server.getStatus() == Status.PRO) {
                        newServers.add(server);
                    }
                }
                ((ServerListFragment) presenter.view).updateServers((List) newServers);
            }
            if (filterType == 3) {
                List<Server> newServers = new ArrayList<>();
                List<Server> publicServers = (List<Server>) presenter.servers;
                for (Server server : publicServers) {
                    if (server.getStatus() == Status.FREE) {
                        newServers.add(server);
                    }
                }
                ((ServerListFragment) presenter.view).updateServers((List) newServers);
            }
            if (filterType == 4) {
                List<Server> newServers = new ArrayList<>();
                List<Server> publicServers = (List<Server>) presenter.servers;
                for (Server server : publicServers) {
                    // Names are lowercased in the default locale, so "Smart DNS" and "Ads Blocker
                    // EU" both match.
                    boolean hasSmart = server.getName().toLowerCase().contains("smart");
                    boolean hasAdsBlocker = server.getName().toLowerCase().contains("ads blocker");
                    if (hasSmart || hasAdsBlocker) {
                        newServers.add(server);
                    }
                }
                ((ServerListFragment) presenter.view).updateServers((List) newServers);
            }
        }
    }

    /**
     * While App.vpnConnected is set, a click only shows a toast and selects nothing. Otherwise the
     * server is selected, and a non-PRO pick also requests an interstitial ad.
     */
    public void onServerClick(Server server) {
        if (App.vpnConnected) {
            fragment.showToast(R.string.disconnect_first);
        } else {
            fragment.presenter.selectServer(server);
            // Runs after selectServer; PRO picks never request an ad, and without a back-press
            // listener no ad is requested.
            if (server.getStatus() != Status.PRO) {
                if (fragment.backPressListener != null) {
                    ((NavigationActivity) fragment.backPressListener).showInterstitialAd();
                }
            }
        }
    }
}
