/*
 * One callback object serves several dashboard hooks, and kind picks the behaviour where an
 * interface has more than one use. It passes a server from a fragment result to the presenter and
 * sets view margins from the system insets. It maps a checked country chip to the presenter's
 * country and toasts a failed activity result. It also launches the review flow once ReviewInfo
 * arrives and grants ad rewards. Every value it changes lives on the fragment, on App statics or
 * on Globals subjects.
 */
package app.dashboard.presenter;

import android.content.res.Configuration;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tap2free.App;
import com.example.tap2free.R;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.chip.ChipGroup;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Iterator;

import androidx.fragment.app.FragmentResultListener;

import app.vpn.util.VpnCountry;
import logging.AppLogger;
import app.ads.Globals;
import app.ads.SettingsStore;
import app.ads.Utils;
import tasks.TaskListener;

import timber.log.Timber;

/**
 * Only onApplyWindowInsets (kind 1, 2 or any other) and onUserEarnedReward (kind 4 or any other)
 * read kind; the other callbacks ignore it.
 */
public final class DashboardCallbacks implements OnSuccessListener, OnApplyWindowInsetsListener, OnUserEarnedRewardListener, ChipGroup.OnCheckedStateChangeListener, ActivityResultCallback, FragmentResultListener {
    public final int kind;
    public final DashboardFragment fragment;

    public DashboardCallbacks(DashboardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        DashboardFragment fragment = this.fragment;
        // The request key is ignored. If the bundle holds no server under this key, getParcelable
        // yields null and that null reaches selectServer.
        fragment.presenter.selectServer((Server) bundle.getParcelable("com.example.tap2free.feature.serverlist.KEY_SERVER"));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (this.kind) {
            case 1: {
                DashboardFragment fragment = this.fragment;
                Insets systemInsets = windowInsets.getInsets(647);
                // Kind 1 changes margins only in landscape, setting left, right and bottom; in
                // portrait the params are not touched and setLayoutParams is not called.
                if (fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The cast requires the parent to give this view MarginLayoutParams, or it
                    // throws ClassCastException; the same holds in every kind.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    marginLayoutParams.leftMargin = systemInsets.left;
                    marginLayoutParams.rightMargin = systemInsets.right;
                    marginLayoutParams.bottomMargin = systemInsets.bottom;
                    view.setLayoutParams(marginLayoutParams);
                }
                return WindowInsetsCompat.CONSUMED;
            }
            case 2: {
                DashboardFragment fragment = this.fragment;
                Insets systemInsets = windowInsets.getInsets(647);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // Kind 2 sets only the side margins and only in landscape, yet always reapplies
                // the params.
                if (fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    marginLayoutParams.leftMargin = systemInsets.left;
                    marginLayoutParams.rightMargin = systemInsets.right;
                }
                view.setLayoutParams(marginLayoutParams);
                return WindowInsetsCompat.CONSUMED;
            }
            default: {
                DashboardFragment fragment = this.fragment;
                Insets systemInsets = windowInsets.getInsets(647);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // For example, in portrait with a bottom inset of 48 px, only bottomMargin changes
                // and becomes 48.
                if (fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    marginLayoutParams.leftMargin = systemInsets.left;
                }
                marginLayoutParams.bottomMargin = systemInsets.bottom;
                view.setLayoutParams(marginLayoutParams);
                return WindowInsetsCompat.CONSUMED;
            }
        }
    }

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, List<Integer> checkedIds) {
        DashboardFragment fragment = this.fragment;
        // An empty list, as when every chip is unchecked, skips the whole body, so the presenter
        // keeps its previous country.
        Iterator it = checkedIds.iterator();
        // only the first checked chip is used
        if (it.hasNext()) {
            int chipId = ((Integer) it.next()).intValue();
            // An id outside the seven country chips falls through every test to null; for example,
            // chip_malaysia fails the India, Indonesia and Kazakhstan tests and yields MALAYSIA.
            VpnCountry selectedCountry = chipId != R.id.chip_india ? chipId != R.id.chip_indonesia ? chipId != R.id.chip_kazakhstan ? chipId != R.id.chip_malaysia ? chipId != R.id.chip_singapore ? chipId != R.id.chip_thailand ? chipId != R.id.chip_vietnam ? null : VpnCountry.VIETNAM : VpnCountry.THAILAND : VpnCountry.SINGAPORE : VpnCountry.MALAYSIA : VpnCountry.KAZAKHSTAN : VpnCountry.INDONESIA : VpnCountry.INDIA;
            // An unknown chip throws before any view or the presenter is updated.
            if (selectedCountry == null) {
                throw new IllegalStateException(com.android.billingclient.api.a_2.g(chipId, "Unexpected value: "));
            }
            // The label and the flag are each skipped when their view is null, but the presenter
            // still gets the country.
            TextView textView = fragment.countryNameView;
            if (textView != null) {
                textView.setText(selectedCountry.nameResId);
            }
            if (fragment.countryFlagView != null) {
                Picasso.get().load(selectedCountry.flagResId).into(fragment.countryFlagView);
            }
            fragment.presenter.setSelectedCountry(selectedCountry);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        // The result must be a non-null Boolean; true shows a long toast and false does nothing.
        Boolean failed = (Boolean) result;
        DashboardFragment fragment = this.fragment;
        if (failed.booleanValue()) {
            Toast.makeText(fragment.requireContext(), R.string.error_parsing_responde, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess(Object result) {
        ReviewInfo reviewInfo = (ReviewInfo) result;
        DashboardFragment fragment = this.fragment;
        // When the fragment has no activity, the ReviewInfo is dropped and no flow starts.
        if (fragment.getActivity() != null) {
            // The flow is launched on the review manager that requested it.
            Task task = fragment.reviewClient.launchReviewFlow(fragment.getActivity(), reviewInfo);
            task.addOnCompleteListener(new TaskListener(15)).addOnFailureListener(new TaskListener(16));
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Kind 4 only clears the stored rewarded ad and emits false; every other kind grants the
        // full reward.
        switch (this.kind) {
            case 4: {
                com.example.tap2free.App.rewardedAd = null;
                Globals.secondary.onNext(Boolean.FALSE);
                return;
            }
            default: {
                DashboardFragment fragment = this.fragment;
                SettingsStore prefsStore = fragment.prefsHolder;
                long currentTimeMillis = System.currentTimeMillis();
                Utils.putLong(prefsStore.prefs, "key_ads_time", currentTimeMillis);
                // autoConnect is pushed to Globals.secondary only while App marks the VPN as
                // connected.
                boolean autoConnect = fragment.autoConnect;
                Timber.tag("DashboardPresenterImpl");
                AppLogger.trace();
                if (App.vpnConnected) {
                    Globals.secondary.onNext(autoConnect);
                }
                // The extra time goes to the VPN service for the default protocol and to the proxy
                // service otherwise; a RemoteException is logged and the remaining steps still
                // run.
                if (fragment.prefsHolder.isDefaultProtocol()) {
                    try {
                        fragment.vpnService.addOneTime();
                    } catch (RemoteException e) {
                        Timber.e("failure");
                    }
                } else {
                    try {
                        fragment.proxyService.addOneTime();
                    } catch (RemoteException e) {
                        Timber.e("failure");
                    }
                }
                // The used ad is cleared before the next one starts preloading.
                fragment.scheduleResetEnable();
                com.example.tap2free.App.rewardedAd = null;
                DashboardFragment.preloadRewardedAd();
                return;
            }
        }
    }

}
