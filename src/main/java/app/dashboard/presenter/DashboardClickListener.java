package app.dashboard.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.tap2free.R;
import com.example.tap2free.data.pojo.DeviceIp;
import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.example.tap2free.feature.navigation.NavigationActivity;

import callbacks.DialogListener;
import app.vpn.util.Country2;
import app.vpn.util.DeviceUtils;
import logging.Logger2;
import repository.ServerRepository;

/**
 * One listener class for two buttons. Kind 0 runs the IP check, and any other kind opens the
 * system share sheet.
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final int kind;
    public final DashboardFragment fragment;

    public DashboardClickListener(DashboardFragment fragment, int i) {
        kind = i;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                DashboardPresenter presenter = this.fragment.presenter;
                O6.a_2.a.z("DashboardPresenterImpl");
                Logger2.trace();
                // On a television the IP is fetched through the API for the current country
                // instead of opening a browser page.
                if (DeviceUtils.isTelevision(presenter.context)) {
                    T4.b_2 disposables = (T4.b_2) presenter.disposables;
                    ServerRepository serverRepository = presenter.serverRepository;
                    Country2 country = serverRepository.prefs.getCurrentCountry();
                    R4.j<DeviceIp> ipRequest = serverRepository.api.getDeviceIp("https://api.myip.com/", serverRepository.paramsFor(country));
                    R4.i_2 scheduler = k5.f_2.b;
                    X4.b_2.a(scheduler, "scheduler is null");
                    // The request is subscribed on the given scheduler and then observed on the
                    // scheduler from S4.b_2.a(), in that order.
                    d5.b_2 subscribed = new d5.b_2(ipRequest, scheduler, 3);
                    R4.j observed = new d5.b_2(subscribed, S4.b_2.a(), 2);
                    d5.c_2 observer = new d5.c_2(2, new PresenterResultHandler(presenter, 15), new PresenterErrorHandler(1));
                    observed.c(observer);
                    // The observer is stored with the presenter's disposables so it is held
                    // together with the presenter's other subscriptions.
                    disposables.a(observer);
                } else if (presenter.canOpenIpCheck()) {
                    DashboardFragment fragment = (DashboardFragment) presenter.dashboardView;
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
                DialogListener listener = this.fragment.navigationHost;
                // No share sheet is opened without a navigation host.
                if (listener != null) {
                    NavigationActivity navigationActivity = (NavigationActivity) listener;
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, navigationActivity.getString(R.string.share_text));
                        intent.setType("text/plain");
                        navigationActivity.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        O6.a_2.a.z("NavigationActivity");
                        Logger2.warn();
                        return;
                    }
                }
                return;
        }
    }
}
