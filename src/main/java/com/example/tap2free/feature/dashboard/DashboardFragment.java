/*
 * Runs the main screen of a VPN client. It shows the selected server or country, the connection
 * status, a session timer and ad-driven extra time, and passes connect and disconnect work to a
 * DashboardPresenter that inject() builds from the app component. applyVpnState carries the
 * connection either through the bound IOpenVPNAPIService or through ProxyCore with a Profile
 * stored from the config text; the service is bound in onStart and unbound in onPause and onStop.
 * Clicks switch the UI to connecting through showConnectingState and startTimer, and
 * updateConnectionUi, updateTimer and resetUiAfterDisconnect later bring the views in line. Flags
 * shared across methods (autoConnect, adLoaded, interstitialLoaded, connectRequested) and static
 * App fields such as vpnConnected, currentServer and rewardedAd decide which branch each callback
 * takes.
 */
package com.example.tap2free.feature.dashboard;

import com.squareup.picasso.Picasso;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.TransformingSequence;

import kotlin.text.Regex;

import regex.FindFirstMatch;
import regex.NextMatch;

import service.ProxyConnection;
import service.ProxyService;

import vpnstatus.ConnectionLevel;
import vpnstatus.VpnStatus;

import androidx.core.view.ViewCompat;

import logging.AppLogger;

import timber.log.Timber;

import material.NavigationItemListener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tap2free.App;
import com.example.tap2free.R;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.faq.FaqFragment;
import com.example.tap2free.feature.filter.FilterFragment;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.example.tap2free.feature.navigation.SupportUsDialog;
import com.example.tap2free.feature.removead.RemoveAdFragment;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import app.ads.BannerAdListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewManager;

import de.blinkt.openvpn.api.IOpenVPNAPIService;
import de.blinkt.openvpn.core.NativeUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import popup.RewardedAdRunnable;

import app.ads.AppComponent;
import app.ads.AppStatusStore;
import app.ads.ScreenComponent;
import app.ads.RewardedLoadCallback;
import app.ads.SettingsStore;
import app.ads.Utils;

import app.base.BaseFragment;
import app.mvp.MvpView;

import app.dashboard.presenter.AdCallback;
import app.dashboard.presenter.ButtonFocusListener;
import app.dashboard.presenter.DashboardAnimatorListener;
import app.dashboard.presenter.DashboardCallbacks;
import app.dashboard.presenter.IpCheckAndShareListener;
import app.dashboard.presenter.DashboardCountdownTimer;
import app.dashboard.presenter.DashboardDelayedTask;
import app.dashboard.presenter.DashboardInjector;
import app.dashboard.presenter.DashboardPresenter;
import app.dashboard.presenter.DashboardStatusRunnable;
import app.dashboard.presenter.VpnServiceConnection;
import app.dashboard.presenter.VpnStatusCallback;

import app.servers.DismissClickListener;

import dialogs.AlertDialogBuilder;

import app.repository.ConfigRepository;

import keyvalue.KeyValueStore;

import launch.StartServiceContract;

import app.billing.MultiEventListener;

import listeners.ActivityHolder;
import callbacks.DialogListener;

import app.vpn.util.VpnCountry;
import app.vpn.util.DeviceUtils;
import app.vpn.util.SignalMapper;

import ads.AdOptions;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import ui.AlertParams;
import ui.ConnectionCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.internal.Preconditions;

import tasks.StartProfileRunnable;

import entries.KeyValueEntry;
import profile.Profile;

import app.util.ViewUtils;

import storage.PreferenceStorage;

import rewards.RewardDialog;

import offer.FocusStrokeListener;

import screen.NavigationMode;

import settings.Navigator;
import settings.SettingsFragment;
import settings.ThemeRadioListener;

import core.ProxyCore;
import util.UrlTransform;

public class DashboardFragment extends BaseFragment implements NavigationItemListener, MvpView {
    public DashboardPresenter presenter;
    public ReviewManager reviewClient;
    /**
     * Only its prefs.getSubscriptionStatus() is read here; Status.PRO decides the ads setup, the
     * timer format, the pro badge and the visibility of the reset button.
     */
    public ConfigRepository accountStore;
    /**
     * Null until something assigns it. applyVpnState treats null as not bound, calls
     * bindVpnService and posts a retry task 300 ms later; onActivityResult returns early for
     * request code 2 when it is null.
     */
    public IOpenVPNAPIService vpnService;
    public Context context;
    /**
     * Its SharedPreferences hold the stamps and limits this class reads: key_ads_time,
     * key_left_time, key_last_update, key_first_launch_2 and key_vpn_filter_ss.
     */
    public SettingsStore prefsHolder;
    public AppStatusStore connectionHelper;
    public Toolbar toolbar;
    public ImageView proBadge;
    public String profileUuid;
    public ImageView flagImage;
    public TextView messageView;
    public TextView serverNameView;
    public TextView serverIpView;
    public TextView statusView;
    public TextView timerView;
    public TextView proLabelView;
    public TextView versionView;
    public TextView loadingView;
    public View menuButtonView;
    public ImageButton actionButton;
    public View connectView;
    public ImageView countryFlagView;
    public TextView countryNameView;
    public View connectedView;
    public View lockView;
    public ChipGroup chipGroup;
    public RadioButton udpRadio;
    public RadioButton tcpRadio;
    public View focusAnchorView;
    public ImageView radarImage;
    @BindView(
            R.id.btnTryAgainResetButton)
    Button btnResetButton;
    public View insetsView;
    public AdView bannerAd;
    @BindView(
            R.id.drawer)
    DrawerLayout drawer;
    /**
     * Config text for the current OpenVPN connection. applyVpnState sets it before asking for
     * consent and clears it to null on teardown; onActivityResult reads it for code 2 and queues
     * "Config is empty" when it is null.
     */
    public String activeServerConfig;
    @BindView(
            R.id.flConnect)
    MaterialButton flConnect;
    @BindView(
            R.id.flDisconnect)
    Button flDisconnect;
    public ActivityHolder navigator;
    @BindView(
            R.id.ivRadar)
    View ivRadar;
    @BindView(
            R.id.ivStatus)
    ImageView ivStatus;
    public String connectingText;
    /**
     * Replaced on each startTimer call and set to null by cancelTimer, so null means no status
     * timer is running.
     */
    public DashboardCountdownTimer countdownTimer;
    @BindView(
            R.id.ads_container)
    RelativeLayout mAdContainer;
    @BindView(
            R.id.navView)
    NavigationView navView;
    public DashboardCallbacks adDismissListener;
    public AdCallback interstitialCallback;
    @BindView(
            R.id.pb)
    ProgressBar pb;
    @BindView(
            R.id.pbMap)
    ProgressBar pbMap;
    public DashboardCallbacks rewardedCallback;
    public AdCallback rewardedFullScreenCallback;
    @BindView(
            R.id.rgProtocol)
    RadioGroup rgProtocol;
    public DialogListener navigationHost;
    public Navigator backPressHost;
    @BindView(
            R.id.tvStatus)
    TextView tvStatus;
    public ContextWrapper contextWrapper;
    /**
     * Registered in onCreate with StartServiceContract and launched with null input only by the
     * ProxyCore branch of applyVpnState.
     */
    public ActivityResultLauncher vpnPermissionLauncher;
    /**
     * Captured together with the wrapper in ensureContextWrapper; getContext() reads it.
     */
    public boolean disableGetContextFix;
    public ProxyService proxyService;
    public long connectStartTime;
    public VpnCountry selectedCountry;
    public ProxyConnection proxyConnection;
    /**
     * Both onAttach overloads call inject(). This flag makes the second call a no-op, so the
     * component providers are read once per instance.
     */
    public boolean dependenciesInjected = false;
    /**
     * Registered as a field initializer, which is early enough for the activity-result API.
     * onViewCreated launches it only on API 33 and later, and only when the permission is not
     * granted.
     */
    public final ActivityResultLauncher notificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MultiEventListener(25));
    /**
     * Set only to false in this class, in onDisconnectButtonClick and onDestroyView.
     */
    public boolean connectRequested = false;
    /**
     * Final, so the same timer object serves every view this fragment creates. showConnectingState
     * restarts it, and resetUiAfterDisconnect and onDestroyView cancel it.
     */
    public final DashboardCountdownTimer connectTimer = new DashboardCountdownTimer(this, 1);
    /**
     * Set back to 0 each time startTimer begins a new status timer.
     */
    public int attemptCount = 0;
    public String statusMessage = "";
    /**
     * Starts true. startConnection, onConnectButtonClick and onResume with a pending
     * App.currentServer set it to false, and updateConnectionUi(true) sets it back to true.
     */
    public boolean autoConnect = true;
    /**
     * When true, onResume runs the reset-button flow right away; onPause clears it. Together with
     * interstitialLoaded it is one of the four conditions for showing the rewarded ad without the
     * confirmation dialog.
     */
    public boolean adLoaded = false;
    public boolean interstitialLoaded = false;
    public int resumeCount = 0;
    /**
     * The same instance is passed to bindService and unbindService; unbinding only works with the
     * exact object that was bound.
     */
    public final VpnServiceConnection vpnServiceConnection = new VpnServiceConnection(this);
    public final ConnectionCallback proxyCallback = new ConnectionCallback(this);
    public final VpnStatusCallback vpnStatusCallback = new VpnStatusCallback(this);
    public final DashboardCallbacks chipStateListener = new DashboardCallbacks(this, 5);
    /**
     * Set to true in showNextMessage before a message fades in; while it is true, showNextMessage
     * returns without showing anything.
     */
    public boolean isShowingMessage = false;
    /**
     * First-in, first-out list of pending notices; showNextMessage always takes index 0.
     */
    public final ArrayList messageQueue = new ArrayList<>();

    /**
     * Appends the message and tries to show it at once. If one is already on screen, the new text
     * waits: three quick calls show the first and leave two in the queue.
     */
    public final void queueMessage(String message) {
        messageQueue.add(message);
        showNextMessage();
    }

    /**
     * Switches the dashboard between connected and idle. The protocol radios are disabled while
     * connected, so the protocol cannot change during a session. An exception from any view update
     * is logged and swallowed, and the remaining updates in the try block are skipped.
     */
    public final void updateConnectionUi(boolean isConnected) {
        if (rgProtocol != null) {
            for (int i = 0; i < rgProtocol.getChildCount(); i++) {
                rgProtocol.getChildAt(i).setEnabled(!isConnected);
            }
        }
        if (isConnected) {
            autoConnect = true;
        }
        try {
            // The connected and connect panels are swapped only when DeviceUtils reports
            // Singapore or country. Otherwise they keep their current state.
            if (DeviceUtils.isSingaporeMode() || DeviceUtils.isCountryMode()) {
                connectedView.setVisibility(isConnected ? View.VISIBLE : View.INVISIBLE);
                connectView.setVisibility(isConnected ? View.INVISIBLE : View.VISIBLE);
                Timber.tag("DashboardFragment");
                AppLogger.debug(connectedView.getVisibility() == View.VISIBLE, connectView.getVisibility() == View.VISIBLE);
            }
            // flConnect becomes GONE when connected, but flDisconnect only becomes INVISIBLE when
            // idle, so the disconnect button keeps its layout space.
            flConnect.setVisibility(isConnected ? View.GONE : View.VISIBLE);
            flDisconnect.setVisibility(isConnected ? View.VISIBLE : View.INVISIBLE);

            // Focus goes to flDisconnect only when connected on a television; every other case
            // asks flConnect for focus.
            if (isConnected && DeviceUtils.isTelevision(requireContext())) {
                flDisconnect.requestFocus();
            } else {
                flConnect.requestFocus();
            }
            String status = isConnected ? getString(R.string.status_connected) : getString(R.string.status_not_connected);
            tvStatus.setText(status);
            tvStatus.setTextColor(ContextCompat.getColor(requireContext(), isConnected ? R.color.status_connected : R.color.status_disconnected));

            // Update the status icon
            int icon = isConnected ? R.drawable.ic_status_connected : R.drawable.ic_status_disconnected;
            ivStatus.setImageResource(icon);
            timerView.setVisibility(isConnected ? View.VISIBLE : View.INVISIBLE);
            // Pro accounts never see the pro label or the reset button. For other accounts both
            // follow the connection state, and on a television the check below runs last and hides
            // the reset button in every case.
            if (accountStore.prefs.getSubscriptionStatus() == Status.PRO) {
                proLabelView.setVisibility(View.INVISIBLE);
                btnResetButton.setVisibility(View.INVISIBLE);
            } else {
                proLabelView.setVisibility(isConnected ? View.VISIBLE : View.INVISIBLE);
                btnResetButton.setVisibility(isConnected ? View.VISIBLE : View.INVISIBLE);
            }
            if (DeviceUtils.isTelevision(context)) {
                btnResetButton.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ignore) {
            AppLogger.logError();
        }
    }

    /**
     * Hides the connect controls, restarts connectTimer and shows the map spinner, the loading
     * text and the disconnect button. resetUiAfterDisconnect undoes the llConnected, timer and
     * spinner parts.
     */
    public final void showConnectingState() {
        View view = getView();
        if (view != null) {
            View flConnectLayout = view.findViewById(R.id.llConnected);
            if (flConnectLayout != null) {
                flConnectLayout.setVisibility(View.INVISIBLE);
            }
        }

        if (connectView != null) {
            connectView.setVisibility(View.INVISIBLE);
        }
        if (flConnect != null) {
            flConnect.setVisibility(View.GONE);
        }
        // A second start of a running CountDownTimer would add a second tick chain (two timeouts).
        connectTimer.cancel();
        connectTimer.start();
        if (pbMap != null) {
            pbMap.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (flDisconnect != null) {
            flDisconnect.setVisibility(View.VISIBLE);
        }
        if (connectedView != null) {
            connectedView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Asks the host NavigationActivity to show its loading text with the server-list label.
     * Nothing happens if onAttach found no ActivityHolder host.
     */
    public final void openServerList() {
        if (navigator != null) {
            ((NavigationActivity) navigator).showLoadingText(R.string.server_list);
        }
    }

    /**
     * Acts only when isAutoConnect is true: it clears autoConnect and runs the same path as a
     * connect click. In country mode the UI shows connected right away. onConnectButtonClick
     * already started a timer; the startTimer call below cancels that timer and replaces it.
     */
    public final void startConnection(boolean isAutoConnect) {
        if (isAutoConnect) {
            autoConnect = false;
            try {
                onConnectButtonClick();
                if (DeviceUtils.isCountryMode()) {
                    updateConnectionUi(true);
                }
                // Update status and start timer
                statusView.setText(requireContext().getString(R.string.status_connecting));
                startTimer();
            } catch (Exception ignore) {
                AppLogger.logError();
            }
        }
    }

    /**
     * Swaps the spinner and the radar: true shows pb and hides ivRadar, false does the reverse. On
     * a television, showing the spinner also moves focus to flConnect.
     */
    public final void updateRadarVisibility(boolean isVisible) {
        if (pb != null) {
            pb.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }

        if (ivRadar != null) {
            ivRadar.setVisibility(!isVisible ? View.VISIBLE : View.INVISIBLE);
        }
        if (isVisible && DeviceUtils.isTelevision(requireContext())) {
            flConnect.requestFocus();
        }
    }

    /**
     * Builds an alert with the pro title and message and a single OK button whose listener is a
     * DismissClickListener.
     */
    public final void showProDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setProTitle();
        builder.setProMessage();
        DismissClickListener listener = new DismissClickListener(1);
        AlertParams params = builder.params;
        params.positiveButtonText = params.context.getText(android.R.string.ok);
        params.positiveButtonListener = listener;
        builder.create().show();
    }

    /**
     * Index 0 checks the IKEv2 radio and 1 the WireGuard radio; any other index leaves the check
     * as it was. The listeners are attached after check(), so a listener set by an earlier call
     * sees this change but the new one does not.
     */
    public final void checkProtocol(int index) {
        if (rgProtocol != null) {
            if (index == 0) {
                rgProtocol.check(R.id.rbIKEv2);
            } else if (index == 1) {
                rgProtocol.check(R.id.rbWireGuard);
            }
            rgProtocol.setOnCheckedChangeListener(new ThemeRadioListener(this, 1));
            rgProtocol.setOnClickListener(new DashboardClickListener(this, 1));
        }
    }

    /**
     * Each field updates only when its view and its Server value are both non-null, so a partial
     * Server leaves the other fields with their old content. Picasso loads the flag from its URL
     * in the background.
     */
    public final void showServer(Server server) {
        if (server == null) return;

        if (serverNameView != null && server.getName() != null) {
            serverNameView.setText(server.getName());
        }

        if (serverIpView != null && server.getIp() != null) {
            serverIpView.setText(server.getIp());
        }

        if (flagImage != null && server.getFlagUrl() != null) {
            Picasso.get().load(server.getFlagUrl())
                    .into(flagImage);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the bar gives up its space when hidden.
     */
    public final void setMapProgressVisible(boolean visible) {
        if (pbMap != null) {
            pbMap.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The timer view is made visible on every tick, but its text changes only while App.vpnConnected is
     * true. The value is the session time left as the VPN service's timer ticks it. Pro accounts,
     * whose session timer runs two hours, see the time used count up: 7,200,000 ms minus the time
     * left, so 6,200,000 ms left shows 0 h, 16 min, 40 s. Everyone else sees the time left count
     * down: 3,725,000 ms shows 1 h, 2 min and 5 s.
     */
    public final void updateTimer(long elapsed) {
        if (timerView == null) {
            return;
        }

        timerView.setVisibility(View.VISIBLE);

        if (!App.vpnConnected) {
            return;
        }
        if (accountStore.prefs.getSubscriptionStatus() == Status.PRO) {
            // Pro accounts: the time used of the two-hour timer
            long remaining = 7200000L - elapsed;

            // A value of elapsed above 7,200,000 makes remaining negative: 7,260,000 gives
            // remaining -60,000, so hour 0, min -1 and sec 0.
            long hour = remaining / 3600000L;
            long min = remaining % 3600000L / 60000L;
            long sec = ((remaining % 60000L) / 1000L);
            Timber.tag("DashboardFragment");
            AppLogger.debug(elapsed, hour, min, remaining % 60000L, sec);
            // Parts below ten go through Utils.appendLong with "0"; ten and above print as plain
            // numbers, so 36,000,000 ms prints hours as 10.
            String sSec = sec < 10 ? Utils.appendLong(sec, "0") : String.valueOf(sec);
            String sMin = min < 10 ? Utils.appendLong(min, "0") : String.valueOf(min);
            String sHour = hour < 10 ? Utils.appendLong(hour, "0") : String.valueOf(hour);
            timerView.setText(String.format(Locale.ENGLISH, "%s : %s : %s", sHour, sMin, sSec));
        } else {
            // The time left: 3,725,000 ms splits into 1 h, 2 min and 5 s. Hours are not capped at
            // 24.
            long hour = elapsed / 3600000L;
            long min = (elapsed % 3600000L) / 60000L;
            long sec = ((elapsed % 60000L) / 1000L);
            String sSec = sec < 10 ? Utils.appendLong(sec, "0") : String.valueOf(sec);
            String sMin = min < 10 ? Utils.appendLong(min, "0") : String.valueOf(min);
            String sHour = hour < 10 ? Utils.appendLong(hour, "0") : String.valueOf(hour);
            timerView.setText(String.format(Locale.ENGLISH, "%s : %s : %s", sHour, sMin, sSec));
        }
    }

    /**
     * Maps the enum ordinal to a chip id; an ordinal outside 0 to 6 throws
     * IncompatibleClassChangeError. Every child of chipGroup is cast to Chip without a check,
     * unlike in disableChips, so the group may hold only chips here.
     */
    public final void selectCountryChip(VpnCountry country) {
        if (chipGroup != null) {
            int id;
            switch (country.ordinal()) {
                case 0:
                    id = R.id.chip_india;
                    break;
                case 1:
                    id = R.id.chip_indonesia;
                    break;
                case 2:
                    id = R.id.chip_kazakhstan;
                    break;
                case 3:
                    id = R.id.chip_malaysia;
                    break;
                case 4:
                    id = R.id.chip_singapore;
                    break;
                case 5:
                    id = R.id.chip_thailand;
                    break;
                case 6:
                    id = R.id.chip_vietnam;
                    break;
                default:
                    throw new IncompatibleClassChangeError();
            }
            for (int i = 0; i < chipGroup.getChildCount(); i++) {
                Chip chip = (Chip) chipGroup.getChildAt(i);
                if (chip.getId() == id) {
                    chip.setChecked(true);
                }
            }
        }
    }

    /**
     * key_ads_time is an epoch-millis stamp. After more than 120,000 ms the reset button becomes
     * fully opaque at once; otherwise an AdCountdownTimer runs for the rest of the time, so a
     * stamp 50,000 ms old starts a 70,000 ms timer. A missing key reads as 0, which counts as long
     * past.
     */
    public final void scheduleResetEnable() {
        long timeSinceAd = System.currentTimeMillis() - prefsHolder.prefs.getLong("key_ads_time", 0L);

        if (timeSinceAd > 120000L) {
            btnResetButton.setAlpha(1f);
            return;
        }

        // still locked, wait the remaining time
        new AdCountdownTimer(this, 120000L - timeSinceAd).start();
    }

    /**
     * There are two connection paths. The OpenVPN path goes through the bound IOpenVPNAPIService.
     * The other path goes through ProxyCore, the stored Profile and vpnPermissionLauncher. If
     * isConnected is false or changed is true, the call tears down; otherwise it connects with
     * configName. Nothing happens once the fragment has no activity.
     */
    public final void applyVpnState(boolean isConnected, boolean changed, String configName, String serverName) {
        if (getActivity() == null) {
            return;
        }
        try {
            // In default-protocol mode, a ProxyService whose getState() is 2 sets the stored
            // protocol to 1. The checks below read isDefaultProtocol() again, so this can change
            // the branch taken.
            if (prefsHolder.isDefaultProtocol()) {
                ProxyService source = proxyService;
                if (source != null && source.getState() == 2) {
                    prefsHolder.setSelectedProtocol(1);
                }
            }
        } catch (RemoteException e) {
            AppLogger.logError();
        }
        // Outside default mode the protocol is set back to 0 unless VpnStatus.lastLevel is
        // auth-failed or not-connected.
        if (!prefsHolder.isDefaultProtocol()) {
            ConnectionLevel level = VpnStatus.lastLevel;
            if (level != ConnectionLevel.LEVEL_AUTH_FAILED && level != ConnectionLevel.LEVEL_NOTCONNECTED) {
                prefsHolder.setSelectedProtocol(0);
            }
        }

        if (prefsHolder.isDefaultProtocol()) {
            // Teardown clears both stored keys and activeServerConfig before disconnecting, so a
            // later code-2 result in onActivityResult finds a null config.
            if (!isConnected || changed) {
                DeviceUtils.savePreference(requireContext(), "KEY_SELECTED_SERVER_NAME", null);
                DeviceUtils.savePreference(requireContext(), "keyActiveServerConfig", "");
                activeServerConfig = null;
                IOpenVPNAPIService service = vpnService;
                if (service != null) {
                    try {
                        service.disconnect();
                    } catch (RemoteException ignore) {
                        AppLogger.logError();
                    }
                    try {
                        DeviceUtils.savePreference(requireContext(), "keyActiveServerConfig", "");
                    } catch (Exception ignore) {
                        AppLogger.logError();
                    }
                }
            } else {
                // Set before the consent flow starts, because the code-2 branch of
                // onActivityResult reads it.
                activeServerConfig = configName;
                try {
                    DeviceUtils.savePreference(requireContext(), "KEY_SELECTED_SERVER_NAME", serverName);
                    DeviceUtils.savePreference(requireContext(), "keyActiveServerConfig", configName);
                } catch (Exception ignore) {
                    AppLogger.logError();
                }
                IOpenVPNAPIService service = vpnService;
                // Not bound yet: bind now, and post DashboardDelayedTask 300 ms later on the
                // calling thread's looper.
                if (service == null) {
                    bindVpnService();
                    new Handler().postDelayed(new DashboardDelayedTask(this, 0), 300L);
                } else {
                    try {
                        // A null intent from prepareVPNService is handled as an immediate
                        // RESULT_OK with code 2, the same code the consent activity is started
                        // with.
                        Intent intent = service != null ? service.prepareVPNService() : null;
                        if (intent == null) {
                            onActivityResult(2, Activity.RESULT_OK, null);
                        } else {
                            startActivityForResult(intent, 2);
                        }
                    } catch (Exception ignore) {
                        AppLogger.logError();
                    }
                }
            }
            return;
        }

        // ProxyCore branch: prepare first, then either stop the service or store the profiles
        // parsed from configName and launch the service contract.
        ProxyCore.prepare();

        if (!isConnected || changed) {
            ProxyCore.stopService();
            return;
        }

        applyTransform(configName);
        try {
            vpnPermissionLauncher.launch(null);
        } catch (Exception ignore) {
            AppLogger.logError();
        }
    }

    // Parses every profile found in the config and stores it as the selected one
    private void applyTransform(String config) {
        Regex pattern = Profile.URL_PATTERN;
        String data = config != null ? config : "";

        if (data.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + data.length());
        }

        FindFirstMatch firstMatch = new FindFirstMatch(pattern, data, 0);
        NextMatch nextMatch = NextMatch.INSTANCE;
        Sequence matches = SequencesKt.generateSequence(firstMatch, nextMatch);

        UrlTransform transform = new UrlTransform(3);
        TransformingSequence profiles = new TransformingSequence(matches, transform);
        Sequence nonNullProfiles = SequencesKt.filterNotNull(profiles);

        Iterator iterator = nonNullProfiles.iterator();
        while (iterator.hasNext()) {
            try {
                Profile profile = (Profile) iterator.next();
                handleEntry(profile);
            } catch (SQLException | IOException ignore) {
                AppLogger.logError();
            }
        }
    }

    /**
     * Clears every stored profile, fills in the parsed profile, inserts it and reads it back by
     * id. If the read returns null, a new Profile(0) is inserted and its id is used instead. The
     * id is then stored under profileId as an 8-byte big-endian long with valueType 4, and
     * listeners of that key are notified.
     */
    private void handleEntry(Profile profile) throws SQLException, IOException {
        ViewUtils.clearAllProfiles();

        // The on-screen server name replaces the name the profile was parsed with, whenever the
        // view has text.
        if (serverNameView != null && serverNameView.getText() != null) {
            profile.name = serverNameView.getText().toString();
        }

        // filterEnabled is true exactly when key_vpn_filter_ss is non-empty; bypassMode is always
        // false here.
        String filter = prefsHolder.prefs.getString("key_vpn_filter_ss", "");

        profile.filterList = filter;
        profile.filterEnabled = !filter.isEmpty();
        profile.bypassMode = false;

        ViewUtils.insertProfile(profile);

        App appInstance = ProxyCore.app;

        Profile stored = ViewUtils.getProfileById(profile.id);

        if (stored == null) {
            stored = new Profile(0);
            ViewUtils.insertProfile(stored);
        }

        // Remember the stored profile as the selected one
        KeyValueStore client = PreferenceStorage.store;
        long profileId = stored.id;
        KeyValueEntry pair = new KeyValueEntry();
        pair.key = "profileId";
        pair.valueType = 4;
        pair.value = ByteBuffer.allocate(8).putLong(profileId).array();
        client.dao.put(pair);
        client.notifyChanged("profileId");
    }

    /**
     * Cancels any running status timer first, so only one ticks at a time, then resets
     * attemptCount and starts a new timer. getActivity() is called outside the try, so a detached
     * fragment throws to the caller; each caller in this class wraps the call in try/catch.
     */
    public final void startTimer() {
        cancelTimer();
        statusMessage = getActivity().getString(R.string.status_connecting);
        try {
            statusMessage = getActivity().getString(R.string.status_connecting);
            attemptCount = 0;
            countdownTimer = new DashboardCountdownTimer(this, 0);
            countdownTimer.start();
        } catch (Exception ignore) {
            cancelTimer();
        }
    }

    /**
     * The status text changes to connected only when a timer existed; with none running it stays
     * as it is. If setText throws, the exception is logged and countdownTimer stays set.
     */
    public final void cancelTimer() {
        try {
            CountDownTimer timer = countdownTimer;
            if (timer != null) {
                timer.cancel();
                statusView.setText(R.string.status_connected);
                countdownTimer = null;
            }
        } catch (Exception ignore) {
            AppLogger.logError();
        }
    }

    /**
     * Returns null only when the fragment has no base context and disableGetContextFix is false. In every
     * other case it returns the single FragmentContextWrapper, which is created lazily.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    /**
     * Views inflated by this fragment get a FragmentComponentManager wrapper around this fragment
     * as their context, so injection inside those views can reach the fragment's component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    /**
     * Both onAttach overloads run ensureContextWrapper and inject, and their guards turn the
     * second calls into no-ops. The host is tested against three interfaces separately, so one
     * activity may fill any of navigationHost, navigator and backPressHost. The back callback is
     * tied to this fragment's lifecycle and stops when the fragment is destroyed.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
        if (context instanceof DialogListener) {
            this.navigationHost = (DialogListener) context;
        }
        if (context instanceof ActivityHolder) {
            this.navigator = (ActivityHolder) context;
        }
        if (context instanceof Navigator) {
            this.backPressHost = (Navigator) context;
        }
        DashboardBackCallback dashboardBackCallback = new DashboardBackCallback(this);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, dashboardBackCallback);
    }

    /**
     * The wrapper is built only once per instance. disableGetContextFix is captured at the same moment
     * and decides what getContext() returns once the base context is gone.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Builds DashboardPresenter from four providers and the application context. The providers are
     * then asked again for accountStore, prefsHolder and connectionHelper, so whether these are
     * the objects the presenter holds depends on how the providers are scoped.
     */
    @Override
    public final void inject() {
        if (!dependenciesInjected) {
            dependenciesInjected = true;
            AppComponent singletonComponent =
                    ((ScreenComponent) (DashboardInjector) generatedComponent()).appComponent;
            ConfigRepository configRepository = singletonComponent.configRepositoryProvider.get();
            SignalMapper deviceHelper = singletonComponent.signalMapperProvider.get();
            SettingsStore settingsStore = singletonComponent.settingsStoreProvider.get();
            AppStatusStore appStatusStore = singletonComponent.appStatusStoreProvider.get();
            Context appContext = singletonComponent.contextModule.applicationContext;
            // Throws before the presenter is built if the module supplies a null application
            // context.
            Preconditions.checkNotNullFromProvides(appContext);
            presenter = new DashboardPresenter(configRepository, deviceHelper, settingsStore, appStatusStore, appContext);
            accountStore = (ConfigRepository) singletonComponent.configRepositoryProvider.get();
            Preconditions.checkNotNullFromProvides(appContext);
            context = appContext;
            prefsHolder = singletonComponent.settingsStoreProvider.get();
            connectionHelper = singletonComponent.appStatusStoreProvider.get();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 2) {
            try {
                String config = activeServerConfig;
                if (config == null) {
                    queueMessage("Config is empty");
                    return;
                }
                if (vpnService == null) {
                    return;
                }
                // Both runnables are posted rather than run inline, so they execute after this
                // callback returns; the server name comes from the screen when that view exists.
                if (serverNameView != null) {
                    String serverName = serverNameView.getText().toString();
                    new Handler().post(new StartProfileRunnable(this, serverName, config, 10));
                } else {
                    new Handler().post(new DashboardStatusRunnable(this, config, 1));
                }
            } catch (Exception ignore) {
                AppLogger.logError();
            }
        }
        if (requestCode == 3) {
            try {
                vpnService.startProfile(null);
            } catch (RemoteException ignore) {
                AppLogger.logError();
            }
        }
        if (requestCode == 7 && vpnService != null) {
            try {
                vpnService.registerStatusCallback(vpnStatusCallback);
            } catch (RemoteException ignore) {
                AppLogger.logError();
            }
        }
    }

    /**
     * Starts a load whenever App.rewardedAd is null, including while an earlier load is still
     * pending. It uses App.instance as the context, and RewardedLoadCallback receives the result.
     */
    public static void preloadRewardedAd() {
        if (App.rewardedAd == null) {
            new AdOptions(2);
            Context context = App.instance;
            RewardedAd.load(context, context.getString(R.string.admob_rewarded_id), App.createAdRequest(), new RewardedLoadCallback());
        }
    }

    /**
     * Sets D-pad routes for the connected state: up from the reset-message view, and down and
     * right from the menu button, lead to flDisconnect. onDisconnectButtonClick points them back
     * at the connect controls.
     */
    public final void setFocusForConnected() {
        if (focusAnchorView != null) {
            focusAnchorView.setNextFocusUpId(R.id.flDisconnect);
            focusAnchorView.setNextFocusRightId(R.id.btnSelect);
        }

        if (getView() != null) {
            View menuButton = getView().findViewById(R.id.btnMenu);
            if (menuButton != null) {
                menuButton.setNextFocusDownId(R.id.flDisconnect);
                menuButton.setNextFocusRightId(R.id.flDisconnect);
            }
        }
    }

    /**
     * If a wrapper already exists, it must belong to this same activity; otherwise checkState
     * throws with the message below. A fragment kept across two activities reaches that state.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean existingContextIsCompatible =
                this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(
                existingContextIsCompatible,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    /**
     * selectedCountry is read once here and later decides the chip, name and flag in onCreateView.
     * vpnPermissionLauncher is registered here, early enough for the activity-result API.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag("DashboardFragment");
        AppLogger.debug();
        selectedCountry = prefsHolder.getCurrentCountry();
        vpnPermissionLauncher = registerForActivityResult(new StartServiceContract(), new DashboardCallbacks(this, 6));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.tag("DashboardFragment");
        AppLogger.debug();
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // The package name is written again each time a view is created.
        prefsHolder.prefs.edit()
                .putString("key_this_package", requireContext().getPackageName())
                .apply();

        // Initialize views
        statusView = root.findViewById(R.id.tvStatus);
        connectView = root.findViewById(R.id.btnQuickConnect);
        countryFlagView = root.findViewById(R.id.ivCurrentCountryFlag);
        countryNameView = root.findViewById(R.id.tvCurrentCountryName);
        connectedView = root.findViewById(R.id.llConnected);
        menuButtonView = root.findViewById(R.id.btnCheckIp);
        actionButton = root.findViewById(R.id.btnShare);
        serverIpView = root.findViewById(R.id.tvSelectedServerIp);
        lockView = root.findViewById(R.id.tvCountryHint);
        chipGroup = root.findViewById(R.id.cgCountries);
        udpRadio = root.findViewById(R.id.rbWireGuard);
        tcpRadio = root.findViewById(R.id.rbIKEv2);
        timerView = root.findViewById(R.id.tvTimer);
        proLabelView = root.findViewById(R.id.tvProLabel);
        versionView = root.findViewById(R.id.tvVersion);
        messageView = root.findViewById(R.id.tvMessage);
        proBadge = root.findViewById(R.id.ivProBadge);
        toolbar = root.findViewById(R.id.toolbar);
        flagImage = root.findViewById(R.id.ivSelectedServerFlag);
        serverNameView = root.findViewById(R.id.tvSelectedServerName);
        focusAnchorView = root.findViewById(R.id.tvResetMessage);
        radarImage = root.findViewById(R.id.ivRadarImage);
        loadingView = root.findViewById(R.id.tvLoading);
        insetsView = root.findViewById(R.id.dashboardContent);

        if (radarImage != null) {
            // Clips the radar image to the outline of its background.
            radarImage.setClipToOutline(true);
        }

        // proxyConnection survives view recreation. It is connected here and disconnected in
        // onDestroyView, so the two calls must stay paired.
        if (proxyConnection == null) {
            proxyConnection = new ProxyConnection();
        }

        proxyConnection.connect(requireActivity(), proxyCallback);

        // In country mode selectedCountry must be non-null, since its ordinal is read without a
        // check.
        if (DeviceUtils.isCountryMode()) {
            if (chipGroup != null) {
                int chipId;
                switch (selectedCountry.ordinal()) {
                    case 0:
                        chipId = R.id.chip_india;
                        break;
                    case 1:
                        chipId = R.id.chip_indonesia;
                        break;
                    case 2:
                        chipId = R.id.chip_kazakhstan;
                        break;
                    case 3:
                        chipId = R.id.chip_malaysia;
                        break;
                    case 4:
                        chipId = R.id.chip_singapore;
                        break;
                    case 5:
                        chipId = R.id.chip_thailand;
                        break;
                    case 6:
                        chipId = R.id.chip_vietnam;
                        break;
                    default:
                        throw new IncompatibleClassChangeError();
                }
                // The chip is checked through the group rather than through the Chip. The change
                // callback fires only when the check is an actual change.
                chipGroup.check(chipId);
            }
            if (countryNameView != null) {
                countryNameView.setText(selectedCountry.displayName);
            }
            if (countryFlagView != null) {
                // The flag here is a drawable resource id, whereas showServer loads a URL.
                Picasso loader = Picasso.get();
                int flagResId = selectedCountry.flagResId;
                loader.load(flagResId).into(countryFlagView);
            }
        }
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Timber.tag("DashboardFragment");
        AppLogger.debug();
        super.onViewCreated(view, savedInstanceState);

        // Results set under this key reach a DashboardCallbacks while the view is at least
        // started, and the listener is removed when the view lifecycle is destroyed.
        getParentFragmentManager().setFragmentResultListener("com.example.tap2free.feature.serverlist.KEY_RESULT", getViewLifecycleOwner(), new DashboardCallbacks(this, 8));

        if (versionView != null) {
            versionView.setText("1.113");
        }

        // syncState brings the drawer toggle in line with the drawer's current open state: the
        // slider position, the content description, and a single warning when no navigation icon
        // is visible.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(requireActivity(), drawer, toolbar, R.string.menu, R.string.close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Insets listeners are skipped on televisions. NavigationMode ordinals 0, 1 and 2 each
        // attach a different set; any other ordinal attaches none.
        if (!DeviceUtils.isTelevision(context)) {
            int mode = NavigationMode.getNavigationMode().ordinal();
            if (mode != 0) {
                if (mode != 1) {
                    if (mode == 2) {
                        if (insetsView != null) {
                            MultiEventListener listener = new MultiEventListener(17);
                            ViewCompat.setOnApplyWindowInsetsListener(insetsView, listener);
                        }

                        if (mAdContainer != null) {
                            MultiEventListener listener = new MultiEventListener(18);
                            ViewCompat.setOnApplyWindowInsetsListener(mAdContainer, listener);
                        }

                        if (focusAnchorView != null) {
                            DashboardCallbacks listener = new DashboardCallbacks(this, 1);
                            ViewCompat.setOnApplyWindowInsetsListener(focusAnchorView, listener);
                        }

                        if (flDisconnect != null) {
                            DashboardCallbacks listener = new DashboardCallbacks(this, 2);
                            ViewCompat.setOnApplyWindowInsetsListener(flDisconnect, listener);
                        }

                        if (rgProtocol != null) {
                            // The protocol group gets an insets listener only in landscape.
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                MultiEventListener listener = new MultiEventListener(19);
                                ViewCompat.setOnApplyWindowInsetsListener(rgProtocol, listener);
                            }
                        }
                    }
                } else {
                    if (insetsView != null) {
                        MultiEventListener listener = new MultiEventListener(20);
                        ViewCompat.setOnApplyWindowInsetsListener(insetsView, listener);
                    }

                    if (menuButtonView != null) {
                        MultiEventListener listener = new MultiEventListener(21);
                        ViewCompat.setOnApplyWindowInsetsListener(menuButtonView, listener);
                    }
                    if (rgProtocol != null) {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            MultiEventListener listener = new MultiEventListener(22);
                            ViewCompat.setOnApplyWindowInsetsListener(rgProtocol, listener);
                        }
                    }

                    if (focusAnchorView != null) {
                        DashboardCallbacks listener = new DashboardCallbacks(this, 3);
                        ViewCompat.setOnApplyWindowInsetsListener(focusAnchorView, listener);
                    }
                }
            } else {
                if (insetsView != null) {
                    MultiEventListener listener = new MultiEventListener(23);
                    ViewCompat.setOnApplyWindowInsetsListener(insetsView, listener);
                }

                if (rgProtocol != null) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        MultiEventListener listener = new MultiEventListener(24);
                        ViewCompat.setOnApplyWindowInsetsListener(rgProtocol, listener);
                    }
                }
            }
        }

        if (toolbar != null) {
            // Removes the toolbar navigation icon after syncState; the drawer opens from btnMenu
            // through onNavIconClick.
            toolbar.setNavigationIcon(null);
        }
        navView.setNavigationItemSelectedListener(this);
        // The notification permission exists only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }

        try {
            SharedPreferences prefs = prefsHolder.prefs;
            // A missing first-launch stamp is written as the current time.
            long firstLaunch = prefs.getLong("key_first_launch_2", 0L);

            if (firstLaunch == 0L) {
                firstLaunch = System.currentTimeMillis();
                prefs.edit()
                        .putLong("key_first_launch_2", firstLaunch)
                        .apply();
            }

            if (firstLaunch == 0L) {
                SettingsStore store = this.prefsHolder;
                long backdated = System.currentTimeMillis() - 87264000L;
                store.prefs.edit().putLong("key_first_launch_2", backdated).apply();
            }
        } catch (Exception ignore) {
            AppLogger.logError();
        }

        if (menuButtonView != null) {
            menuButtonView.setOnClickListener(new IpCheckAndShareListener(this, 0));
        }

        if (actionButton != null) {
            actionButton.setOnClickListener(new IpCheckAndShareListener(this, 1));
        }

        boolean isTelevision = DeviceUtils.isTelevision(requireContext());
        Status status = accountStore.prefs.getSubscriptionStatus();
        boolean isPro = status == Status.PRO;

        // Ads are set up only for non-Pro users who are not on a television. The two callbacks are
        // created once per instance, a rewarded ad is preloaded, and a new banner is built for
        // each view.
        if (!isPro && !isTelevision) {
            if (interstitialCallback == null) interstitialCallback = new AdCallback(this, 1);
            if (adDismissListener == null) adDismissListener = new DashboardCallbacks(this, 4);
            preloadRewardedAd();

            if (getActivity() != null) {
                bannerAd = new AdView(getActivity());
                bannerAd.setAdUnitId(getString(R.string.admob_banner_id));
                mAdContainer.addView(bannerAd);
                bannerAd.setAdListener(new BannerAdListener(this));
            }

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Banner width in dp is pixels divided by density: 1080 px at density 2.625 gives 411
            // dp, which goes to the anchored adaptive size.
            int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);

            bannerAd.setAdSize(adSize);
            bannerAd.loadAd(App.createAdRequest());

            try {
                // If the app already holds an interstitial, only its callback is replaced;
                // otherwise the callback is kept in App.interstitialCallback and a new load starts
                // with App.SECONDARY_LOAD_CALLBACK.
                AdCallback fullScreenContentCallback = new AdCallback(this, 0);
                InterstitialAd interstitialAd = App.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                } else {
                    App.interstitialCallback = fullScreenContentCallback;
                    Context appInstance = App.instance;
                    InterstitialAd.load(appInstance, appInstance.getString(R.string.admob_interstitial_id), App.createAdRequest(), App.SECONDARY_LOAD_CALLBACK);
                }
            } catch (Exception ignore) {
                AppLogger.logError();
            }
        }

        // Pro users on a television get their own D-pad routes for the protocol radios: up to
        // btnSelect in Singapore mode, otherwise up to btnCheckIp, with down from btnCheckIp to
        // IKEv2.
        if (isPro && isTelevision) {
            if (DeviceUtils.isSingaporeMode()) {
                View tcpView = tcpRadio;
                if (tcpView != null) {
                    tcpView.setNextFocusUpId(R.id.btnSelect);
                }

                View udpView = udpRadio;
                if (udpView != null) {
                    udpView.setNextFocusUpId(R.id.btnSelect);
                }
            } else {

                View tcpView = tcpRadio;
                if (tcpView != null) {
                    tcpView.setNextFocusUpId(R.id.btnCheckIp);
                }

                View udpView = udpRadio;
                if (udpView != null) {
                    udpView.setNextFocusUpId(R.id.btnCheckIp);
                }

                View menuView = menuButtonView;
                if (menuView != null) {
                    menuView.setNextFocusDownId(R.id.rbIKEv2);
                }
            }
        }

        // Runs for every account and device type, and uses btnResetButton, which must be bound by
        // this point.
        scheduleResetEnable();
        boolean isPro2 = status == Status.PRO;
        boolean isTv = DeviceUtils.isTelevision(context);

        // The order of these steps matters: the badge follows Pro status, then country mode hides
        // it. focusAnchorView is set for all devices, then set again off television, where
        // Singapore mode keeps its space with INVISIBLE.
        if (proBadge != null) {
            proBadge.setVisibility(isPro2 ? View.VISIBLE : View.GONE);
        }

        if (DeviceUtils.isCountryMode()) {
            if (proBadge != null) {
                proBadge.setVisibility(View.GONE);
            }
        }

        if (focusAnchorView != null) {
            focusAnchorView.setVisibility(isPro2 ? View.GONE : View.VISIBLE);
        }

        if (!isTv && focusAnchorView != null) {
            if (DeviceUtils.isSingaporeMode()) {
                focusAnchorView.setVisibility(isPro2 ? View.INVISIBLE : View.VISIBLE);
            } else {
                focusAnchorView.setVisibility(isPro2 ? View.GONE : View.VISIBLE);
            }
        }
        navView.setCheckedItem(R.id.nav_home);
        // On a television, focus listeners are attached and, if the drawer is closed, the button
        // that matches App.vpnConnected takes the first focus.
        if (isTelevision) {
            if (DeviceUtils.isSingaporeMode()) {
                MaterialButton btnPrevMaterial = requireView().findViewById(R.id.btnMin);
                if (btnPrevMaterial != null) {
                    btnPrevMaterial.setOnFocusChangeListener(new ButtonFocusListener(btnPrevMaterial, 0));
                }

                MaterialButton btnNextMaterial = requireView().findViewById(R.id.btnRefresh);
                if (btnNextMaterial != null) {
                    btnNextMaterial.setOnFocusChangeListener(new ButtonFocusListener(btnNextMaterial, 1));
                }
            }

            if (flConnect != null) {
                flConnect.setOnFocusChangeListener(new FocusStrokeListener(3));
            }

            if (flDisconnect != null) {
                flDisconnect.setOnFocusChangeListener(new FocusStrokeListener(4));
            }

            boolean isClosed = !drawer.isDrawerOpen(GravityCompat.START);

            if (isClosed) {
                if (App.vpnConnected) {
                    flDisconnect.requestFocus();
                } else {
                    flConnect.requestFocus();
                }
            }
        }

        if (connectView != null) {
            connectView.setOnClickListener(new DashboardClickListener(this, 0));
        }
        if (chipGroup != null) {
            chipGroup.setOnCheckedStateChangeListener(chipStateListener);
        }

        // Restore Country
        if (savedInstanceState != null) {
            // Reads the value saved by onSaveInstanceState, which may be null, and passes it to
            // the presenter unchanged.
            VpnCountry country = (VpnCountry) savedInstanceState.getParcelable("ARGUMENT_CURRENT_VPN_COUNTRY");
            presenter.setSelectedCountry(country);
            Timber.tag("DashboardFragment");
            AppLogger.debug(country);
        }

        // Handle Initial Server
        Bundle args = getArguments();
        String serverIp = null;
        if (args != null && args.containsKey("argument_server_ip")) {
            serverIp = args.getString("argument_server_ip");
        }

        // The presenter is attached last, after listeners and views are ready. A non-empty
        // argument_server_ip makes it attach for that server instead.
        if (TextUtils.isEmpty(serverIp)) {
            presenter.attachView(this);
        } else {
            presenter.attachViewForServer(this, serverIp);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        resumeCount = 0;

        if (adLoaded) {
            onResetButtonClick();
        }

        if (App.currentServer != null) {
            autoConnect = false;
            connectionHelper.getFirstLaunchTime();
            if (connectView != null) {
                connectView.setVisibility(View.INVISIBLE);
            }
            if (flConnect != null) {
                flConnect.setVisibility(View.GONE);
            }
            try {
                statusView.setText(getString(R.string.status_connecting));
                presenter.connect();
                showConnectingState();
                startTimer();
            } catch (Exception ignore) {
                AppLogger.logError();
            }
        }
        // After resuming while connected in country mode, the country hint stays hidden.
        if (App.vpnConnected && DeviceUtils.isCountryMode()) {
            if (lockView != null) {
                lockView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        verifyInstaller();
        try {
            context.unbindService(vpnServiceConnection);
        } catch (Exception e) {
            AppLogger.info(e.getMessage());
        }
        adLoaded = false;
    }

    /**
     * Reads this app's installer package name, reversed, or an empty string when none is recorded.
     * If App.versionName does not appear in that text and the presenter's selected server has no
     * IP, the IP is filled from the ad settings' getFip(). An empty text takes that branch for any
     * non-empty versionName.
     */
    public final void verifyInstaller() {
        Context source = getActivity();
        String[] abis = Build.SUPPORTED_ABIS;
        String installerRaw;
        if (abis.length % 77 == 0 && abis.length != 0) {
            installerRaw = (new String[]{"armeabi-v7a"})[0];
        } else {
            int loadState = NativeUtils.loadState;
            installerRaw = new StringBuilder(source.getPackageManager().getInstallerPackageName(source.getPackageName())
                    != null ? source.getPackageManager().getInstallerPackageName(source.getPackageName()) : "")
                    .reverse().toString();
        }

        if (!installerRaw.contains(App.versionName)) {
            DashboardPresenter p = presenter;
            Server server = p.selectedServer;

            if (server != null && server.getIp() == null) {
                p.selectedServer.setIp(p.preferences.getAdSettings().getFip());
            }
        }
    }

    /**
     * Shows llConnected again, stops connectTimer and hides both loading indicators. The
     * findViewById result is used without a null check, so the layout must contain llConnected.
     */
    public final void resetUiAfterDisconnect() {
        View root = getView();
        if (root != null) root.findViewById(R.id.llConnected).setVisibility(View.VISIBLE);
        connectTimer.cancel();
        if (pbMap != null) {
            pbMap.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the presenter's current country is saved, under the key onViewCreated reads back.
        outState.putParcelable("ARGUMENT_CURRENT_VPN_COUNTRY", presenter.currentCountry);
        Timber.tag("DashboardFragment");
        AppLogger.debug();
    }

    @OnClick(
            R.id.btnMenu)
    public void onNavIconClick() {
        drawer.openDrawer(GravityCompat.START);
    }

    @OnClick(
            R.id.flConnect)
    public void onConnectButtonClick() {
        autoConnect = false;
        connectionHelper.getFirstLaunchTime();
        if (connectView != null) {
            connectView.setVisibility(View.INVISIBLE);
        }
        if (flConnect != null) {
            flConnect.setVisibility(View.GONE);
        }
        disableChips();
        try {
            statusView.setText(getString(R.string.status_connecting));
            showConnectingState();
            startTimer();
            presenter.onConnectClicked();
        } catch (Exception ignore) {
            AppLogger.logError();
        }
        if (DeviceUtils.isCountryMode() && DeviceUtils.isTelevision(context)) {
            setFocusForConnected();
        }
        if (flDisconnect != null) {
            flDisconnect.requestFocus();
        }
    }

    /**
     * Disables each Chip child and the group itself and leaves other children untouched;
     * onDisconnectButtonClick enables the same set again.
     */
    public final void disableChips() {
        if (chipGroup != null) {
            for (int i = 0; i < chipGroup.getChildCount(); i++) {
                View child = chipGroup.getChildAt(i);
                if (child instanceof Chip) {
                    child.setEnabled(false);
                }
            }
            chipGroup.setEnabled(false);
        }
        if (DeviceUtils.isCountryMode()) {
            if (lockView != null) {
                lockView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick(
            R.id.flDisconnect)
    public void onDisconnectButtonClick() {
        connectRequested = false;

        try {
            DeviceUtils.savePreference(requireContext(), "keyActiveServerConfig", "");

        } catch (Exception ignore) {
            AppLogger.logError();
        }
        try {
            if (statusView.getText().toString().contains(getString(R.string.status_connecting))) {
                App.rewardPending = true;
            }
        } catch (Exception ignore) {
            AppLogger.logError();
        }

        if (chipGroup != null) {
            for (int i = 0; i < chipGroup.getChildCount(); i++) {
                View child = chipGroup.getChildAt(i);
                if (child instanceof Chip) {
                    child.setEnabled(true);
                }
            }
            chipGroup.setEnabled(true);
        }

        if (DeviceUtils.isCountryMode()) {
            if (lockView != null) {
                lockView.setVisibility(View.VISIBLE);
            }
        }
        // Order matters: the UI is reset to disconnected before the presenter is told, so
        // presenter callbacks land on a UI that is already idle.
        // The connecting dots stop first: their next tick would put the connected text back.
        cancelTimer();
        resetUiAfterDisconnect();
        updateConnectionUi(false);
        presenter.onDisconnected();
        App.rewardPending = true;
        // On a country-mode television the D-pad routes point back at the quick-connect button and
        // the first chip, the reverse of setFocusForConnected.
        if (DeviceUtils.isCountryMode() && DeviceUtils.isTelevision(context)) {
            if (focusAnchorView != null) {
                focusAnchorView.setNextFocusUpId(R.id.btnQuickConnect);
                focusAnchorView.setNextFocusRightId(R.id.flConnect);
            }

            if (getView() != null) {
                View focusTarget = getView().findViewById(R.id.btnMenu);
                if (focusTarget != null) {
                    focusTarget.setNextFocusDownId(R.id.chip_india);
                    focusTarget.setNextFocusRightId(R.id.chip_india);
                }
            }
        }
    }


    @OnClick(
            R.id.btnResetServer)
    public void onResetButtonClick() {
        if (prefsHolder.prefs.getLong("key_left_time", 0L) + 3600000L > 21595000L) {
            queueMessage("Is limited to 6h");
            return;
        }
        try {
            if (System.currentTimeMillis() - prefsHolder.prefs.getLong("key_ads_time", 0L) < 120000L) {
                // The wait shows in whole minutes when at least one remains, otherwise in seconds:
                // 90,000 ms left shows 1 minute and 45,000 ms shows 45 seconds. The clock is read
                // again in each expression, so the values can differ by a few milliseconds.
                if ((int) ((120000L - (System.currentTimeMillis() - prefsHolder.prefs.getLong("key_ads_time", 0L))) / 60000L) >= 1) {
                    queueMessage(getString(R.string.add_time_wait_minutes, (int) ((120000L - (System.currentTimeMillis() - prefsHolder.prefs.getLong("key_ads_time", 0L))) / 60000L)));
                } else {
                    queueMessage(getString(R.string.add_time_wait_seconds, (int) ((120000L - (System.currentTimeMillis() - prefsHolder.prefs.getLong("key_ads_time", 0L))) / 1000L)));
                }
                return;
            }
            // New callbacks are stored on each click and replace those of earlier clicks.
            rewardedCallback = new DashboardCallbacks(this, 7);
            rewardedFullScreenCallback = new AdCallback(this, 2);
            // The rewarded ad is shown directly only when all four conditions hold. If only
            // App.vpnConnected and a cached rewarded ad are present, a confirmation dialog is shown
            // first.
            if (adLoaded && interstitialLoaded && App.vpnConnected && App.rewardedAd != null) {
                if (getActivity() != null) {
                    App.rewardedAd.setFullScreenContentCallback(rewardedFullScreenCallback);
                    App.rewardedAd.show(getActivity(), rewardedCallback);
                }
            } else if (App.vpnConnected && App.rewardedAd != null) {
                if (getActivity() != null) {
                    new RewardDialog(getActivity(), new RewardedAdRunnable(this)).show();
                }
            } else {
                queueMessage(getString(R.string.ad_not_ready));
            }
        } catch (Exception ignore) {
            AppLogger.logError();
        }
    }

    @OnClick(
            R.id.btnSelect)
    public void onSelectServerButtonClick() {
        // While App.vpnConnected is true, server selection is blocked with a message.
        if (App.vpnConnected) {
            showToastRes(R.string.server_change_blocked);
        } else {
            DashboardPresenter presenter = this.presenter;
            if (presenter.servers != null && presenter.hasServers()) {
                DashboardFragment view = (DashboardFragment) presenter.view;
                List list = presenter.servers;
                DialogListener listener = view.navigationHost;
                if (listener != null) {
                    ((NavigationActivity) listener).showServerList(list);
                }
            }
        }
    }

    @OnClick(
            R.id.btnMin)
    public void onMinButtonClick() {
        if (App.vpnConnected) {
            showToastRes(R.string.server_change_blocked);
        } else {
            DashboardPresenter presenter = this.presenter;
            SettingsStore preferences = presenter.preferences;
            try {
                if ((System.currentTimeMillis() - preferences.prefs.getLong("key_last_update", 0L)) > 60000L) {
                    presenter.refreshServers(true);
                } else if ((presenter.adSettings = preferences.getAdSettings()) != null) {
                    presenter.selectDefaultServer();
                } else {
                    presenter.refreshServers(false);
                }
            } catch (Exception ignore) {
                presenter.refreshServers(false);
            }
        }
    }

    @OnClick(
            R.id.btnRefresh)
    public void onRadarButtonClick() {
        this.presenter.refreshServers(false);
    }

    @Override
    public final void onStop() {
        proxyConnection.setTimeout(0L);
        super.onStop();

        if (App.currentServer != null) {
            App.ready = true;
        }

        if (getActivity() != null) {
            getActivity().unbindService(vpnServiceConnection);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        bindVpnService();
        ProxyConnection connection = proxyConnection;
        if (connection != null) {
            connection.setTimeout(500L);
        }
    }

    @Override
    public final void onDestroyView() {
        // Order matters: proxyConnection is disconnected and the timers cancelled first, and the presenter
        // is detached before the view goes away.
        proxyConnection.disconnect(requireActivity());
        Timber.tag("DashboardFragment");
        AppLogger.trace();
        connectRequested = false;
        connectTimer.cancel();
        cancelTimer();
        presenter.detachView();
        // The banner is built anew with each view, so the old one is destroyed with its view.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        super.onDestroyView();
    }

    /**
     * Logs App.firstLaunch and App.networkAvailable, then asks the host to hide its loading view.
     */
    public final void logoutToNavigation() {
        Timber.tag("DashboardFragment");
        AppLogger.info(App.firstLaunch, App.networkAvailable);
        if (navigator != null) {
            ((NavigationActivity) navigator).hideLoading();
        }
    }

    /**
     * Shows at most one message at a time. An empty or null entry is removed without being shown
     * and does not start the next one, so entries behind it wait for the next queueMessage call.
     */
    public final void showNextMessage() {
        if (messageView == null) {
            return;
        }
        if (messageQueue.isEmpty()) {
            return;
        }
        if (isShowingMessage) {
            return;
        }
        // Removes at index 0 and assigns to nextMessage
        String nextMessage = (String) messageQueue.get(0);
        messageQueue.remove(0);
        if (TextUtils.isEmpty(nextMessage)) {
            return;
        }
        isShowingMessage = true;
        try {
            messageView.setText(nextMessage);
            // Fade In
            messageView.animate()
                    .alpha(1f)
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .setListener(new DashboardAnimatorListener(this, 0));
        } catch (Exception ignore) {
            AppLogger.logError();
        }
    }

    /**
     * Each known item opens a fragment or dialog through navigationHost cast to
     * NavigationActivity; unknown ids only close the drawer. After any item, a
     * NavViewCheckRunnable is posted on navView and the drawer is closed.
     */
    public final void onNavItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_faq: {
                NavigationActivity activity = (NavigationActivity) navigationHost;
                activity.showFragment(new FaqFragment(), "FaqFragment");
                break;
            }
            case R.id.nav_feedback: {
                // Builds a mailto SENDTO intent to the feedback address string with a fixed
                // subject and shows it through a chooser.
                Context activity = (NavigationActivity) navigationHost;
                Intent intent = new Intent("android.intent.action.SENDTO",
                        Uri.fromParts("mailto", activity.getString(R.string.feedback_email), null));
                intent.putExtra("android.intent.extra.SUBJECT", "VPN Unblock feedback. Version 1.113");
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_feedback_with)));
                break;
            }
            case R.id.nav_remove_ads: {
                // On a rooted phone this shows the pro dialog instead of the remove-ads screen; a
                // television always gets the screen.
                if (DeviceUtils.isRooted() && !DeviceUtils.isTelevision(requireContext())) {
                    showProDialog();
                    break;
                }
                NavigationActivity activity = (NavigationActivity) navigationHost;
                activity.showFragment(new RemoveAdFragment(), "RemoveAdFragment");
                break;
            }
            case R.id.nav_servers: {
                DashboardPresenter presenter = this.presenter;
                if (presenter.servers == null || !presenter.hasServers()) {
                    break;
                }
                DashboardFragment view = (DashboardFragment) presenter.view;
                List list = presenter.servers;
                DialogListener listener = view.navigationHost;
                if (listener != null) {
                    ((NavigationActivity) listener).showServerList(list);
                }
                break;
            }
            case R.id.nav_settings: {
                NavigationActivity activity = (NavigationActivity) navigationHost;
                activity.showFragment(new SettingsFragment(), "SettingFragment");
                break;
            }
            case R.id.nav_support_us: {
                NavigationActivity activity = (NavigationActivity) navigationHost;
                new SupportUsDialog(activity).show();
                break;
            }
            case R.id.nav_app_filter: {
                NavigationActivity activity = (NavigationActivity) navigationHost;
                activity.showFragment(new FilterFragment(), "FilterFragment");
                break;
            }
            default:
                drawer.closeDrawers();
                break;
        }

        View v = navView;
        if (v != null) {
            v.post(new NavViewCheckRunnable(this));
        }

        drawer.closeDrawers();
    }

    /**
     * The text goes through the in-app message queue, not a system toast, and nothing is queued
     * once getContext() returns null.
     */
    public final void showToastRes(int resId) {
        if (getContext() == null) {
            return;
        }
        queueMessage(getContext().getString(resId));
    }

    @OnClick(
            R.id.tvResetMessage)
    public void onGetProAccountClick() {
        // Same rooted-phone rule as the drawer's remove-ads item; without a navigationHost the
        // click does nothing.
        if (DeviceUtils.isRooted() && !DeviceUtils.isTelevision(requireContext())) {
            showProDialog();
            return;
        }
        if (navigationHost != null) {
            ((NavigationActivity) navigationHost).showFragment(new RemoveAdFragment(), "RemoveAdFragment");
        }
    }

    /**
     * Binds to the API service inside this app's own package, creating the service if it is not
     * running.
     */
    public final void bindVpnService() {
        // The intent's action is the interface's class name and the package is limited to this
        // app. getActivity() must be non-null, so callers run while the fragment is attached.
        Intent intent = new Intent(IOpenVPNAPIService.class.getName());
        intent.setPackage(getActivity().getPackageName());
        getActivity().bindService(intent, vpnServiceConnection, Context.BIND_AUTO_CREATE);
    }
}
