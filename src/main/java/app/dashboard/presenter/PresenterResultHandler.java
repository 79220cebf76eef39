/*
 * Acts as an RxJava Consumer for the dashboard presenter, with caseId, fixed at construction,
 * choosing which kind of result the instance handles: errors, server lists, a connection flag, ad
 * settings, timer ticks, the device IP or a VPN status string. Each branch casts the incoming
 * object to the type it expects, then acts on the presenter or, mostly when isViewAttached()
 * holds, on the DashboardFragment behind presenter.view. Branches share state through presenter
 * fields such as servers, selectedServer, pendingAction and connectPending, through static flags
 * on App, and through SharedPreferences keys reached via SettingsStore. A handler must therefore
 * be subscribed to a stream whose item type matches its caseId, or the cast throws
 * ClassCastException.
 */
package app.dashboard.presenter;

import com.example.tap2free.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.tap2free.App;
import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.data.pojo.DeviceIp;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.example.tap2free.feature.navigation.SupportUsDialog;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ui.AlertParams;
import app.ads.SettingsStore;
import app.ads.Utils;
import app.vpn.util.VpnCountry;
import app.vpn.util.DeviceUtils;
import app.vpn.util.SignalMapper;
import logging.AppLogger;
import settings.Navigator;
import dialogs.AlertDialogBuilder;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
import app.navigation.DialogButtonListener;
import listeners.ActivityHolder;
import callbacks.DialogListener;
import tasks.TaskListener;

/**
 * accept takes a plain Object, so the matching of types rests entirely on pairing each caseId with
 * the right stream.
 */
public final class PresenterResultHandler implements Consumer {

    /**
     * Values 0 to 16 have their own branch; any other value treats the result as a VPN status
     * string in the default branch.
     */
    public final int caseId;
    /**
     * Several handlers with different caseIds can share one presenter, so branches pass state to
     * each other by changing its fields.
     */
    public final DashboardPresenter presenter;

    public PresenterResultHandler(final DashboardPresenter presenter, final int caseId) {
        this.caseId = caseId;
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object result) {
        final DashboardPresenter presenter = this.presenter;
        switch (caseId) {
            // The result value is not used; the server list opens only while the view is attached.
            case 0: {
                Timber.tag("DashboardPresenterImpl");
                AppLogger.debug();
                // View calls are guarded by isViewAttached() so that a result arriving while the
                // fragment is detached does not touch it.
                if (presenter.isViewAttached()) {
                    ((DashboardFragment) presenter.view).openServerList();
                }
                return;
            }
            case 1: {
                // An error handler: the result is cast to Throwable.
                final Throwable throwable = (Throwable) result;
                Timber.tag("DashboardPresenterImpl");
                AppLogger.error(throwable.getLocalizedMessage());
                if (presenter.isViewAttached()) {
                    final DashboardFragment fragment = (DashboardFragment) presenter.view;
                    try {
                        // Blanks the saved keyActiveServerConfig. requireContext throws when the
                        // fragment has no context, and the catch below only logs that.
                        DeviceUtils.savePreference(fragment.requireContext(), "keyActiveServerConfig", "");
                        fragment.showToastRes(R.string.error_loading_config);
                    } catch (final Exception ignored) {
                        AppLogger.logException();
                    }
                }
                // onDisconnected runs whether or not the view is attached, so presenter state is
                // reset even when no error can be shown.
                presenter.onDisconnected();
                return;
            }
            case 2: {
                // Same action as case 16: the result is ignored and map progress is shown.
                Timber.tag("DashboardPresenterImpl");
                AppLogger.debug();
                if (presenter.isViewAttached()) {
                    ((DashboardFragment) presenter.view).setMapProgressVisible(true);
                }
                return;
            }
            case 3: {
                // A failure to load servers is logged at debug level and then shown as a dialog
                // through the host activity.
                final Throwable throwable = (Throwable) result;
                Timber.tag("DashboardPresenterImpl");
                AppLogger.debug(throwable.getLocalizedMessage());
                if (presenter.isViewAttached()) {
                    // navigator may be null, in which case no dialog is shown; the cast on the
                    // next line requires it to be a NavigationActivity.
                    final ActivityHolder dialogHost = ((DashboardFragment) presenter.view).navigator;
                    if (dialogHost != null) {
                        final NavigationActivity activity = (NavigationActivity) dialogHost;
                        try {
                            // The loading indicator is hidden before a one-button dialog appears,
                            // titled loading_servers with the error_try_again message.
                            activity.hideLoading();
                            final AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                            // Title and positive button are written straight into the builder's
                            // AlertParams, while the message goes through setMessage.
                            final AlertParams params = (AlertParams) builder.params;
                            params.title = params.context.getText(R.string.loading_servers);
                            builder.setMessage(R.string.error_try_again);
                            final DialogButtonListener clickListener = new DialogButtonListener(activity, 0);
                            params.positiveButtonText = params.context.getText(R.string.dialog_ok);
                            params.positiveButtonListener = clickListener;
                            builder.create().show();
                        } catch (final Exception ignored) {
                            Timber.tag("NavigationActivity");
                            AppLogger.warn();
                        }
                    }
                }
                return;
            }
            // Cases 4, 6 and 12 all do the same thing: make the radar visible while the view is
            // attached.
            case 4: {
                if (presenter.isViewAttached()) {
                    ((DashboardFragment) presenter.view).updateRadarVisibility(true);
                }
                return;
            }
            case 5: {
                final List servers = (List) result;
                // Each list reaching this case stamps the current wall-clock milliseconds under
                // key_ping_time.
                final long currentTime = Calendar.getInstance().getTimeInMillis();
                Utils.putLong(presenter.preferences.prefs, "key_ping_time", currentTime);
                // The persist subscription is tracked in presenter.subscriptions alongside the
                // presenter's other work.
                presenter.subscriptions.add(presenter.serverRepository.persistServers(servers));
                // This differs from case 7 only in stamping key_ping_time and choosing the fastest
                // server before pending pings are measured.
                presenter.selectFastestServer(servers);
                presenter.measurePendingPings(servers);
                return;
            }
            case 6: {
                if (presenter.isViewAttached()) {
                    ((DashboardFragment) presenter.view).updateRadarVisibility(true);
                }
                return;
            }
            case 7: {
                final List servers = (List) result;
                presenter.subscriptions.add(presenter.serverRepository.persistServers(servers));
                presenter.measurePendingPings(servers);
                return;
            }
            case 8: {
                // The result is the connection flag.
                final Boolean connected = (Boolean) result;
                Timber.tag("DashboardPresenterImpl");
                AppLogger.debug(connected);
                final DashboardFragment fragment = (DashboardFragment) presenter.view;
                final boolean booleanValue = connected;
                // setOrientationLock receives the flag directly, so a disconnect passes false.
                final Navigator stateListener = fragment.backPressHost;
                if (stateListener != null) {
                    ((NavigationActivity) stateListener).setOrientationLock(booleanValue);
                }
                // On connect the saved server and country are read back. KEY_CONNECT_COUNTRY must
                // hold a VpnCountry constant name, or valueOf throws IllegalArgumentException.
                if (connected) {
                    // Only a true flag changes state here; a false flag only updates the
                    // orientation lock.
                    App.vpnConnected = true;
                    // Clearing connectPending keeps the normal-start path of case 9 from calling
                    // startConnection again for the same request.
                    presenter.connectPending = false;
                    final SettingsStore prefs = presenter.preferences;
                    presenter.selectedServer = prefs.getConnectServer();
                    final String countryName = prefs.prefs.getString("KEY_CONNECT_COUNTRY", null);
                    // A missing stored name leaves currentCountry null, and then no country chip
                    // is selected.
                    presenter.currentCountry = countryName != null ? VpnCountry.valueOf(countryName) : null;
                    if (presenter.isViewAttached()) {
                        ((DashboardFragment) presenter.view).showServer(presenter.selectedServer);
                        final VpnCountry country = presenter.currentCountry;
                        if (country != null) {
                            ((DashboardFragment) presenter.view).selectCountryChip(country);
                        }
                    }
                }
                return;
            }
            case 9: {
                final List servers = (List) result;
                Timber.tag("DashboardPresenterImpl");
                AppLogger.debug();
                // backgroundMode is set on every list load, before any view check.
                App.backgroundMode = true;
                if (presenter.isViewAttached()) {
                    ((DashboardFragment) presenter.view).logoutToNavigation();
                }
                // The new list replaces presenter.servers before the filtering below iterates over
                // it.
                presenter.servers = servers;
                // Subscription status comes from the repository's prefs, not from the
                // presenter.userStatus read in the default branch.
                final boolean isPro = presenter.serverRepository.prefs.getSubscriptionStatus() == Status.PRO;
                final SettingsStore prefs = presenter.preferences;
                // Used only inside the country or Singapore branch below.
                VpnCountry country = prefs.getCurrentCountry();
                // While the mode is country or Singapore, servers of one country are added to both
                // pendingServers and queuedServers. In Singapore mode the country is always
                // SINGAPORE; otherwise it is the saved country, or the default when none is saved.
                // Names match displayName ignoring case. PRO users get every server of that
                // country, others only FREE ones. Both lists are cleared before they are refilled,
                // so each load leaves each server in them once.
                if (DeviceUtils.isCountryMode() || DeviceUtils.isSingaporeMode()) {
                    presenter.pendingServers.clear();
                    presenter.queuedServers.clear();
                    if (DeviceUtils.isSingaporeMode()) {
                        country = VpnCountry.SINGAPORE;
                    } else if (country == null) {
                        country = prefs.getDefaultCountry();
                    }
                    for (Server server : (List<Server>) presenter.servers) {
                        final boolean sameCountry = server.getCountry().equalsIgnoreCase(country.displayName);
                        final boolean isFreeRange = server.getStatus() == Status.FREE;
                        if (isPro && sameCountry) {
                            presenter.pendingServers.add(server);
                            presenter.queuedServers.add(server);
                        } else if (!isPro && sameCountry && isFreeRange) {
                            presenter.pendingServers.add(server);
                            presenter.queuedServers.add(server);
                        }
                    }
                }
                // pendingAction holds a pending action: "default", "country", "fast", or anything
                // else for a normal start. null is treated as "", a normal start.
                if (presenter.isViewAttached() && !presenter.servers.isEmpty()) {
                    if (presenter.pendingAction == null) {
                        presenter.pendingAction = "";
                    }
                    // A named action reaches the else branches: if the VPN is connected, it only
                    // queues the already_connected message.
                    if (!presenter.pendingAction.equals("default") && !presenter.pendingAction.equals("country") && !presenter.pendingAction.equals("fast")) {
                        Server matched = null;
                        // A ready fallback server takes precedence over pendingServerIp. If
                        // either matches a server by name, nothing more is done here.
                        if (App.ready && App.fallbackServer != null) {
                            // The fallback is looked up by its IP. On a match, selectedServer
                            // becomes App.fallbackServer itself, not the matched list entry.
                            matched = presenter.selectServerByName(App.fallbackServer.getIp());
                            if (matched != null) {
                                presenter.selectedServer = App.fallbackServer;
                            }
                        } else if (!TextUtils.isEmpty(presenter.pendingServerIp)) {
                            // Tried only when there is no ready fallback; a non-empty
                            // pendingServerIp is looked up the same way.
                            matched = presenter.selectServerByName(presenter.pendingServerIp);
                        }
                        if (matched != null) {
                            return;
                        }
                        // On a first launch with the ping setting on and no VPN, the servers are
                        // refreshed with true instead of a server being chosen.
                        if (presenter.pingServerSetting && !App.vpnConnected && App.firstLaunch) {
                            Timber.tag("DashboardPresenterImpl");
                            AppLogger.debug();
                            if (!App.vpnConnected) {
                                presenter.refreshServers(true);
                            }
                        } else if (!presenter.reloadNeeded && !presenter.minClientsSetting || presenter.adSettings == null || App.vpnConnected || !App.firstLaunch) {
                            if (presenter.selectedServer != null) {
                                // The fast action sets firstLaunch, analyticsEnabled and
                                // connectPending. Auto-start needs all three, and it clears
                                // connectPending and analyticsEnabled so it fires once.
                                if (App.firstLaunch && App.analyticsEnabled && presenter.connectPending && presenter.isViewAttached()) {
                                    ((DashboardFragment) presenter.view).startConnection(presenter.connectPending);
                                    presenter.connectPending = false;
                                    App.analyticsEnabled = false;
                                }
                                // firstLaunch is cleared whenever a server is already selected,
                                // whether or not a connection was started.
                                App.firstLaunch = false;
                            } else {
                                // With no server selected, firstLaunch is left unchanged.
                                presenter.updateSelectedServer();
                            }
                        } else {
                            presenter.selectDefaultServer();
                            presenter.updateSelectedServer();
                        }
                    } else if (App.vpnConnected) {
                        if (presenter.isViewAttached()) {
                            final DashboardFragment fragment = (DashboardFragment) presenter.view;
                            try {
                                // getString throws when the fragment has no context; the catch
                                // only logs.
                                fragment.queueMessage(fragment.getString(R.string.already_connected));
                            } catch (final Exception ignored) {
                                AppLogger.logException();
                            }
                        }
                    } else {
                        // "country" matches no case and returns unchanged. "default" and "fast"
                        // consume the action by clearing pendingAction and the stored action, so
                        // each runs once.
                        final String action = presenter.pendingAction;
                        switch (action) {
                            case "default":
                                // updateConnectionState runs first. updateSelectedServer is then
                                // called only if selectedServer is still null.
                                presenter.updateConnectionState(true, true);
                                if (presenter.selectedServer == null) {
                                    presenter.updateSelectedServer();
                                }
                                // The connection is started only on a first launch, but
                                // firstLaunch is cleared either way.
                                if (App.firstLaunch && presenter.isViewAttached()) {
                                    ((DashboardFragment) presenter.view).startConnection(true);
                                    presenter.connectPending = false;
                                }
                                App.firstLaunch = false;
                                presenter.pendingAction = null;
                                prefs.setAction(null);
                                return;
                            case "fast":
                                // Servers are refreshed with false only when no ad settings are
                                // held yet; in this class, case 10 is where adSettings is set.
                                if (presenter.adSettings == null) {
                                    presenter.refreshServers(false);
                                }
                                // These three flags arm the auto-start in the normal-start path of
                                // a later list load.
                                App.firstLaunch = true;
                                App.analyticsEnabled = true;
                                presenter.connectPending = true;
                                // new Handler() binds to the calling thread's Looper and throws if
                                // there is none, so this case must be delivered on a Looper
                                // thread. RewardedAdRunnable case 2 runs after 300 ms.
                                final Handler handler = new Handler();
                                handler.postDelayed(new DashboardLoadRunnable(presenter, 2), 300L);
                                presenter.pendingAction = null;
                                prefs.setAction(null);
                                return;
                            default:
                                return;
                        }
                    }
                }
                return;
            }
            case 10: {
                // The arrival of ad settings marks the network as available, and the settings are
                // stored both on the presenter and in the repository's settings.
                final AdSettings settings = (AdSettings) result;
                Timber.tag("DashboardPresenterImpl");
                AppLogger.debug();
                App.networkAvailable = true;
                if (presenter.isViewAttached()) {
                    ((DashboardFragment) presenter.view).logoutToNavigation();
                }
                presenter.adSettings = settings;
                presenter.serverRepository.settings.setAdSettings(settings);
                // With servers loaded and no VPN, a ready fallback server is selected directly;
                // otherwise the default server is chosen, and only on first launch.
                if (!presenter.servers.isEmpty() && !App.vpnConnected) {
                    if (App.fallbackServer == null || !App.ready) {
                        if (App.firstLaunch) {
                            presenter.selectDefaultServer();
                        }
                    } else {
                        presenter.selectServer(App.fallbackServer);
                    }
                }
                return;
            }
            case 11: {
                // Same view action as case 0, but the error message is logged first.
                final Throwable throwable = (Throwable) result;
                Timber.tag("DashboardPresenterImpl");
                AppLogger.error(throwable.getLocalizedMessage());
                if (presenter.isViewAttached()) {
                    ((DashboardFragment) presenter.view).openServerList();
                }
                return;
            }
            case 12: {
                if (presenter.isViewAttached()) {
                    ((DashboardFragment) presenter.view).updateRadarVisibility(true);
                }
                return;
            }
            case 13: {
                final List servers = (List) result;
                final SettingsStore prefs = presenter.preferences;
                // key_try_count limits measuring to two passes: count 0 measures and writes 1,
                // count 1 measures and writes 2, and from count 2 on the else branch runs.
                if (prefs.prefs.getInt("key_try_count", 0) < 2) {
                    presenter.measurePendingPings(servers);
                    final SharedPreferences sharedPreferences = prefs.prefs;
                    final int tryCount = sharedPreferences.getInt("key_try_count", 0) + 1;
                    sharedPreferences.edit().putInt("key_try_count", tryCount).apply();
                } else {
                    for (Server server : (List<Server>) servers) {
                        // Once measuring stops, each server whose ping is exactly 0 gets 999 and
                        // the signal mapped from 999, so no server is left at 0.
                        if (server.getPing() == 0.0F) {
                            server.setPing(999.0F);
                            server.setSignal(SignalMapper.signalFromPing(999.0F));
                        }
                    }
                }
                // The list is persisted in both branches, after any 999 substitution.
                presenter.subscriptions.add(presenter.serverRepository.persistServers(servers));
                return;
            }
            case 14: {
                final Long time = (Long) result;
                Timber.tag("DashboardPresenterImpl");
                AppLogger.debug(time);
                // Timer ticks reach the view only while the default protocol is in use.
                if (presenter.preferences.isDefaultProtocol() && presenter.isViewAttached()) {
                    ((DashboardFragment) presenter.view).updateTimer(time);
                }
                return;
            }
            case 15: {
                final DeviceIp deviceIp = (DeviceIp) result;
                Timber.tag("DashboardPresenterImpl");
                AppLogger.debug(deviceIp.toString());
                if (presenter.isViewAttached()) {
                    ((DashboardFragment) presenter.view).queueMessage(deviceIp.getIp());
                }
                return;
            }
            // Same as case 2: map progress is shown while the view is attached.
            case 16: {
                Timber.tag("DashboardPresenterImpl");
                AppLogger.debug();
                if (presenter.isViewAttached()) {
                    ((DashboardFragment) presenter.view).setMapProgressVisible(true);
                }
                return;
            }
            default: {
                // Every caseId without its own case lands here and reads the result as the VPN
                // status string.
                final String status = (String) result;
                final Timber.Forest logger = Timber.Forest;
                logger.tag("DashboardPresenterImpl");
                AppLogger.debug();
                if (presenter.isViewAttached()) {
                    ((DashboardFragment) presenter.view).logoutToNavigation();
                }
                if (presenter.isViewAttached()) {
                    // With a reward pending, the presenter disconnects instead of reporting the
                    // connection, and none of the saving or counting below runs.
                    if (App.rewardPending) {
                        presenter.onDisconnected();
                        return;
                    }
                    String serverName = null;
                    final Server selected = presenter.selectedServer;
                    if (selected != null) {
                        ((DashboardFragment) presenter.view).connectingText = selected.getName();
                        serverName = presenter.selectedServer.getName();
                    }
                    ((DashboardFragment) presenter.view).applyVpnState(true, App.rewardPending, status, serverName);
                    final Server connectServer = presenter.selectedServer;
                    final SettingsStore prefs = presenter.preferences;
                    // The selected server is saved as JSON under key_connect_server and the
                    // country by its enum name, which case 8 reads back with valueOf.
                    final String serverJson = prefs.json.toJson(connectServer);
                    final SharedPreferences sharedPreferences = prefs.prefs;
                    sharedPreferences.edit().putString("key_connect_server", serverJson).apply();
                    final VpnCountry country = presenter.currentCountry;
                    if (country != null) {
                        sharedPreferences.edit().putString("KEY_CONNECT_COUNTRY", country.name()).apply();
                    }
                    logger.tag("DashboardPresenterImpl");
                    AppLogger.debug();
                    // key_last_rate_us_counter counts reports that reach this point; it is
                    // incremented first and then re-read for each check below.
                    sharedPreferences.edit()
                            .putLong("key_last_rate_us_counter",
                                    sharedPreferences.getLong("key_last_rate_us_counter", 0L) + 1L).apply();
                    boolean setFlag;
                    // Every 21st count requests an in-app review, for example 21 or 42. setFlag
                    // becomes true even when the fragment has no activity and no request is made.
                    if (sharedPreferences.getLong("key_last_rate_us_counter", 0L) % 21L == 0L) {
                        logger.tag("DashboardPresenterImpl");
                        AppLogger.debug();
                        if (presenter.isViewAttached()) {
                            final DashboardFragment fragment = (DashboardFragment) presenter.view;
                            if (fragment.getActivity() != null) {
                                // Requests the in-app review flow
                                final Context context = fragment.context;
                                final Context applicationContext = context.getApplicationContext();
                                final Context reviewContext = applicationContext != null ? applicationContext : context;
                                // The review manager is kept on fragment.reviewClient for the flow launched
                                // on success. Without the Play Store the task fails at once.
                                final Task task = (fragment.reviewClient = ReviewManagerFactory.create(reviewContext)).requestReviewFlow();
                                // A failed review request is only logged through
                                // TaskListener(14).
                                task.addOnSuccessListener(new DashboardCallbacks(fragment, 0)).addOnFailureListener(new TaskListener(14));
                            }
                        }
                        setFlag = true;
                    } else {
                        setFlag = false;
                    }
                    // With key_show_rate_us_screen true, which is the default when unset, every
                    // 10th count shows SupportUsDialog: count 20 shows it, and count 210 triggers
                    // both the review and the dialog. With it false, setFlag is forced true, so
                    // the ad step never runs.
                    if (sharedPreferences.getBoolean("key_show_rate_us_screen", true)) {
                        if (sharedPreferences.getLong("key_last_rate_us_counter", 0L) % 10L == 0L) {
                            logger.tag("DashboardPresenterImpl");
                            AppLogger.debug();
                            if (presenter.isViewAttached()) {
                                final Fragment fragment = (DashboardFragment) presenter.view;
                                if (fragment.getActivity() != null) {
                                    final FragmentActivity activity = fragment.getActivity();
                                    new SupportUsDialog(activity).show();
                                }
                            }
                            setFlag = true;
                        }
                    } else {
                        setFlag = true;
                    }
                    // The ad step runs only when neither the review nor the dialog claimed this
                    // count. For example, count 5 with the rate-us screen enabled gives 5 % 21 and
                    // 5 % 10 both non-zero.
                    if (!setFlag) {
                        logger.tag("DashboardPresenterImpl");
                        AppLogger.debug();
                        try {
                            // Non-PRO users only. If settings exist with connectAds other than 1,
                            // only key_first_start is stamped. Otherwise, including when the
                            // settings are null, the host activity shows an interstitial.
                            if (presenter.userStatus != Status.PRO) {
                                final AdSettings adSettings = presenter.adSettings;
                                if (adSettings != null && adSettings.getConnectAds() != 1) {
                                    // key_first_start is written only while it is 0, so the time
                                    // of the first such connection is kept.
                                    if (sharedPreferences.getLong("key_first_start", 0L) == 0L) {
                                        sharedPreferences.edit().putLong("key_first_start", new Date().getTime()).apply();
                                    }
                                } else {
                                    // The cast of navigationHost and the ad call sit inside the
                                    // try, so an exception here is caught and logged.
                                    final DialogListener interstitialHost = ((DashboardFragment) presenter.view).navigationHost;
                                    if (interstitialHost != null) {
                                        ((NavigationActivity) interstitialHost).showInterstitialAd();
                                    }
                                }
                            }
                        } catch (final Exception ex) {
                            Timber.tag("DashboardPresenterImpl");
                            AppLogger.error(ex.getLocalizedMessage());
                        }
                    }
                }
            }
        }
    }

}
