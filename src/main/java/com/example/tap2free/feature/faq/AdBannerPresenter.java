/*
 * Presenter shared by the FAQ screen and the navigation screen; the mode given at construction
 * decides which. For the navigation screen it takes ad settings from the settings store, or
 * requests them from the repository, and the result comes back to this presenter. handleAdSettings
 * saves the settings, then either shows an update dialog or decides whether to open the banner
 * screen. showBanner records the time under key_banner, which the next daily check reads.
 */
package com.example.tap2free.feature.faq;

import android.content.Intent;
import android.content.SharedPreferences;

import com.example.tap2free.App;
import com.example.tap2free.R;
import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.banner.BannerActivity;
import com.example.tap2free.feature.navigation.NavigationActivity;

import ui.AlertParams;

import app.mvp.BasePresenter;

import dialogs.MaterialDialogBuilder;

import app.ads.SettingsStore;
import app.ads.Utils;

import app.mvp.MvpView;

import app.billing.MultiEventListener;

import app.glue.MultiCallback;

import app.repository.ConfigRepository;

import app.vpn.util.VpnCountry;
import app.vpn.util.DeviceUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;
import app.reactive.schedulers.SchedulerPool;
import app.reactive.single.ConsumerObserver;
import app.reactive.single.SingleOperator;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.SingleSource;

import navigation.NavigationContract;
import app.navigation.DialogButtonListener;

import timber.log.Timber;

public final class AdBannerPresenter extends BasePresenter {
    /**
     * Decides which view type attachView casts to: 0 for the FAQ fragment, and any other value for
     * the navigation view, which also starts the ad settings load.
     */
    public final int mode;
    public final ConfigRepository repository;
    public final SettingsStore store;

    public AdBannerPresenter(ConfigRepository repository, SettingsStore store, int mode) {
        super();
        this.mode = mode;
        this.repository = repository;
        this.store = store;
    }

    // mode 0 serves the FAQ screen, any other value the navigation screen
    @Override
    public final void attachView(MvpView view) {
        switch (mode) {
            case 0:
                super.attachView((FaqFragment) view);
                return;
            default: {
                super.attachView((NavigationContract) view);
                SettingsStore store = this.store;
                // Stored settings are used only while App.networkAvailable is true and the store
                // holds a value; in every other case the request below runs.
                if (App.networkAvailable) {
                    AdSettings adSettings = store.getAdSettings();
                    if (adSettings != null) {
                        handleAdSettings(adSettings);
                        return;
                    }
                }

                VpnCountry country = store.getDefaultCountry();
                // While the mode is country, settings are loaded for the default country; otherwise
                // the plain ad settings are loaded.
                SingleSource settingsSingle = DeviceUtils.isCountryMode() ? repository.loadSettingsForRegion(country) : repository.loadAdSettings();
                CompositeDisposable disposables = this.subscriptions;
                Scheduler ioScheduler = SchedulerPool.io;
                ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
                // The request is wrapped first with the io scheduler and then with the main-thread
                // scheduler, and the observer joins the presenter's subscriptions.
                SingleOperator subscribeOn = new SingleOperator(settingsSingle, ioScheduler, 3);
                Scheduler mainThreadScheduler = AndroidSchedulers.mainThread();
                Single observeOn = new SingleOperator(subscribeOn, mainThreadScheduler, 2);
                // The success callback receives this presenter and the default country looked up
                // above.
                MultiCallback onSuccess = new MultiCallback(18, this, country);
                MultiEventListener onError = new MultiEventListener(7);
                ConsumerObserver observer = new ConsumerObserver(2, onSuccess, onError);
                observeOn.subscribe(observer);
                disposables.add(observer);
                return;
            }
        }
    }

    /**
     * Stores the given settings in the repository and does nothing more until App.adsLoaded is
     * set. Both the dialog and the banner require the view to be a NavigationActivity.
     */
    public void handleAdSettings(AdSettings adSettings) {
        ConfigRepository repo = repository;
        repo.settings.setAdSettings(adSettings);
        if (App.adsLoaded) {

            // Example: a minimum version of 1.2 exceeds 1.113, so outside country mode with a view
            // attached the update dialog opens; 1.1 falls through to the banner checks. In country
            // mode the dialog never appears.
            double v0 = Double.parseDouble("1.113");
            if (adSettings.getMinVersion() > v0 && isViewAttached() && !DeviceUtils.isCountryMode()) {
                NavigationActivity navigationActivity = (NavigationActivity) view;
                MaterialDialogBuilder alertBuilder = new MaterialDialogBuilder(navigationActivity);
                alertBuilder.setTitle(R.string.update_required);
                alertBuilder.setTitle(R.string.update_required);
                DialogButtonListener negativeEvent = new DialogButtonListener(navigationActivity, 1);
                AlertParams alertParams = alertBuilder.params;
                // Only a negative button is set, and its listener receives the activity.
                alertParams.negativeButtonText = alertParams.context.getText(R.string.message_under_key_gen);
                alertParams.negativeButtonListener = negativeEvent;
                alertBuilder.create().show();
            } else {
                // With a PRO subscription status the banner logic is skipped.
                if (repo.prefs.getSubscriptionStatus() == Status.PRO) return;

                SettingsStore store = this.store;
                try {
                    // The banner rules read the settings held by the store, not the argument, and
                    // a null there ends the method.
                    AdSettings storedSettings = store.getAdSettings();
                    SharedPreferences prefs = store.prefs;

                    if (storedSettings == null) return;

                    long lastBannerTime = prefs.getLong("key_banner", 0L);
                    long firstLaunchTime = prefs.getLong("key_first_launch_2", 0L);
                    // On the first call with no recorded first launch, the current time is stored,
                    // so the day count starts from that call.
                    if (firstLaunchTime == 0L) {
                        firstLaunchTime = System.currentTimeMillis();
                        prefs.edit().putLong("key_first_launch_2", firstLaunchTime).apply();
                    }

                    App.networkAvailable = true;

                    // The days check receives showBannerDays minus one together with the
                    // first-launch time; a value of 3 passes 2.
                    if (DeviceUtils.isDaysApart(
                            storedSettings.getShowBannerDays() - 1, firstLaunchTime)) {

                        // App.debugEnabled works as a one-shot gate: it is cleared before each
                        // banner, so no further banner opens until something sets it again. When
                        // showBannerAlways is 1 the daily limit is skipped; otherwise isNewDay
                        // must accept the last key_banner time.
                        if (storedSettings.getShowBannerAlways() == 1 && App.debugEnabled) {
                            App.debugEnabled = false;

                            showBanner();
                        } else {
                            if (DeviceUtils.isNewDay(lastBannerTime) && App.debugEnabled) {
                                App.debugEnabled = false;

                                showBanner();
                            }
                        }
                    }
                } catch (Exception ex) {
                    Timber.e("failure");
                }
            }
        }
    }

    /**
     * With no view attached nothing happens; otherwise it opens BannerActivity and stores the
     * current time for the next isNewDay check.
     */
    public void showBanner() {
        if (isViewAttached()) {
            NavigationActivity context = (NavigationActivity) view;
            App.networkAvailable = true;

            Intent intent = new Intent(context, BannerActivity.class);
            context.startActivity(intent);

            long now = System.currentTimeMillis();
            Utils.putLong(store.prefs, "key_banner", now);
        }
    }
}
