/*
 * Handles dashboard clicks, with the behaviour chosen by id. Id 0 starts a connection: it hides
 * the connect controls and, unless a VPN is already connected, picks a server through the
 * presenter and connects to it. Any failure leaves a toast and the disconnected state. Any other
 * id warns the user to disconnect first when the protocol buttons are disabled.
 */
package com.example.tap2free.feature.dashboard;

import com.example.tap2free.R;

import logging.AppLogger;

import timber.log.Timber;

import android.view.View;

import app.ads.SettingsStore;
import app.dashboard.presenter.DashboardPresenter;
import app.vpn.util.DeviceUtils;

import com.example.tap2free.App;
import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;

public final class DashboardClickListener implements View.OnClickListener {
   public final int id;
   public final DashboardFragment fragment;

   public DashboardClickListener(DashboardFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View clicked) {
      switch(this.id) {
         case 0: {
            DashboardFragment fragment = this.fragment;
            // The connect controls are hidden before any check, so a failure path relies on
            // onDisconnectButtonClick to restore the disconnected state.
            fragment.connectView.setVisibility(View.INVISIBLE);
            View flConnect = fragment.flConnect;
            if (flConnect != null) {
               flConnect.setVisibility(View.GONE);
            }

            fragment.connectRequested = true;
            DashboardPresenter presenter = fragment.presenter;
            Timber.tag("DashboardPresenterImpl");
            AppLogger.trace();
            // While App.vpnConnected is set, no server is picked; only the UI steps below run.
            if (!App.vpnConnected) {
               // Only Status.PRO counts as pro here, so every other status takes the free server
               // path.
               boolean pro = presenter.serverRepository.prefs.getSubscriptionStatus() == Status.PRO;
               SettingsStore settings = presenter.preferences;
               boolean defaultProtocol = settings.isDefaultProtocol();
               // With the country mode, the current server's config is checked; otherwise the ad
               // settings are checked. A null result clears the saved active config, shows a toast
               // and resets to disconnected.
               if ((DeviceUtils.isCountryMode() ? settings.getAdSettingsFor(presenter.currentCountry) : settings.getAdSettings()) == null) {
                  DashboardFragment view = (DashboardFragment)presenter.view;
                  DeviceUtils.savePreference(view.requireContext(), "keyActiveServerConfig", "");
                  view.showToastRes(R.string.no_server_available);
                  fragment.onDisconnectButtonClick();
                  return;
               } else {
                  Server server;
                  // With no pending servers, the server is looked up by a local IP from
                  // adSettings. The IP is chosen by pro status and by whether the default protocol
                  // is in use, which gives four possible getters. Otherwise pro users take the
                  // first server, and free users take a free one.
                  if (presenter.pendingServers.isEmpty()) {
                     String ip;
                     if (pro) {
                        AdSettings adSettings = presenter.adSettings;
                        ip = defaultProtocol ? adSettings.getLocalProIp() : adSettings.getSsLocalProIp();
                     } else {
                        AdSettings adSettings = presenter.adSettings;
                        ip = defaultProtocol ? adSettings.getLocalIp() : adSettings.getSsLocalIp();
                     }

                     server = presenter.selectServerByName(ip);
                  } else if (pro) {
                     server = DeviceUtils.firstServer(presenter.servers);
                  } else {
                     server = DeviceUtils.findFreeServer(presenter.servers);
                  }

                  presenter.selectedServer = server;
                  if (server == null) {
                     DashboardFragment view = (DashboardFragment)presenter.view;
                     DeviceUtils.savePreference(view.requireContext(), "keyActiveServerConfig", "");
                     view.showToastRes(R.string.no_server_available);
                     fragment.onDisconnectButtonClick();
                     return;
                  } else {
                     // The chosen server is removed from queuedServers and the reward flag is
                     // cleared before selecting and connecting.
                     presenter.queuedServers.remove(server);
                     App.rewardPending = false;
                     presenter.selectServer(server);
                     presenter.connectTo(server);
                  }
               }
            }

            // These UI steps run unless a failure path above has already reset to disconnected.
            fragment.showConnectingState();
            fragment.disableChips();
            View flDisconnect = fragment.flDisconnect;
            if (flDisconnect != null) {
               flDisconnect.requestFocus();
            }

            // Focus moves to the connected controls only on TV while the mode is by country.
            if (DeviceUtils.isCountryMode() && DeviceUtils.isTelevision(fragment.context)) {
               fragment.setFocusForConnected();
            }
            return;
         }
         default: {
            // The first child of rgProtocol stands for the whole group, and a disabled child means
            // a connection is active.
            DashboardFragment fragment = this.fragment;
            if (!fragment.rgProtocol.getChildAt(0).isEnabled()) {
               fragment.queueMessage(fragment.getString(R.string.disconnect_first));
            }
            return;
         }
      }
   }
}
