/*
 * Handles clicks for two dashboard buttons, chosen by kind. The IP check reads the fragment's
 * presenter. On a television it builds a device-IP request for the current country, runs it
 * through two SingleOperator steps, and hands the value to PresenterResultHandler and any error to
 * StatelessCallbacks, which logs it. On other devices, if a view is attached, it opens a web page
 * in a browser. Sharing sends a plain-text ACTION_SEND intent from the fragment's navigation host
 * and catches any failure, so the click cannot crash.
 */
package app.dashboard.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.tap2free.R;
import com.example.tap2free.data.pojo.DeviceIp;
import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.example.tap2free.feature.navigation.NavigationActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.reactive.schedulers.SchedulerPool;
import app.reactive.single.ConsumerObserver;
import app.reactive.single.SingleOperator;
import app.repository.ConfigRepository;
import callbacks.DialogListener;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;
import io.reactivex.Scheduler;
import app.vpn.util.VpnCountry;
import app.vpn.util.DeviceUtils;
import logging.AppLogger;

import timber.log.Timber;

/**
 * One listener class for two buttons. Kind 0 runs the IP check, and any other kind opens the
 * system share sheet.
 */
public final class IpCheckAndShareListener implements View.OnClickListener {
    /**
     * 0 selects the IP check; every other value, not just 1, selects sharing.
     */
    public final int kind;
    public final DashboardFragment fragment;

    public IpCheckAndShareListener(DashboardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The presenter is read at click time, so a presenter set on the fragment after
                // this listener was built is the one used.
                DashboardPresenter presenter = this.fragment.presenter;
                Timber.tag("DashboardPresenterImpl");
                AppLogger.trace();
                // On a television the IP is fetched through the API for the current country
                // instead of opening a browser page.
                if (DeviceUtils.isTelevision(presenter.context)) {
                    CompositeDisposable disposables = presenter.subscriptions;
                    ConfigRepository serverRepository = presenter.serverRepository;
                    // The region parameter comes from the country in settings at click time, so
                    // changing the country before a click changes the request.
                    VpnCountry country = serverRepository.settings.getCurrentCountry();
                    Single<DeviceIp> ipRequest = serverRepository.api.getDeviceIp("https://api.myip.com/", serverRepository.buildRegionParam(country));
                    Scheduler scheduler = SchedulerPool.io;
                    // Throws NullPointerException with this message if the scheduler is null,
                    // before any chain is built.
                    ObjectHelper.requireNonNull(scheduler, "scheduler is null");
                    // The request is subscribed on the given scheduler and then observed on the
                    // main thread, in that order.
                    SingleOperator subscribed = new SingleOperator(ipRequest, scheduler, 3);
                    SingleOperator observed = new SingleOperator(subscribed, AndroidSchedulers.mainThread(), 2);
                    // Kind 2 hands success to PresenterResultHandler(presenter, 15) and errors to
                    // StatelessCallbacks(1), whose accept logs the error's localized message.
                    ConsumerObserver observer = new ConsumerObserver(2, new PresenterResultHandler(presenter, 15), new StatelessCallbacks(1));
                    // Subscribing works from the outside in: observed subscribes to subscribed,
                    // which subscribes to the request on the io scheduler. The result then passes
                    // to the main thread before reaching the observer.
                    observed.subscribe(observer);
                    // The observer is stored with the presenter's disposables so it is held
                    // together with the presenter's other subscriptions.
                    disposables.add(observer);
                } else if (presenter.isViewAttached()) {
                    // The view comes from the presenter, not from this.fragment, and the check
                    // above ensures it is non-null here.
                    DashboardFragment fragment = (DashboardFragment) presenter.view;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://chkip.info/"));
                    // resolveActivity returns null when no installed app handles the URL. Starting
                    // the intent then would throw ActivityNotFoundException, so nothing is opened.
                    if (intent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
                        fragment.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            default:
                // The host is cast to NavigationActivity below, which supplies both the share
                // string and startActivity.
                DialogListener listener = this.fragment.navigationHost;
                // No share sheet is opened without a navigation host.
                if (listener != null) {
                    NavigationActivity navigationActivity = (NavigationActivity) listener;
                    // Any exception from building or starting the intent, such as no app accepting
                    // ACTION_SEND, is logged as a warning and the click ends.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, navigationActivity.getString(R.string.share_text));
                        intent.setType("text/plain");
                        navigationActivity.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        Timber.tag("NavigationActivity");
                        AppLogger.warn();
                        return;
                    }
                }
                return;
        }
    }
}
