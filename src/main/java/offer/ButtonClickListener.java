/*
 * Turns a tap on one of the offer screen's buttons into an action on the host activity, chosen by
 * the code passed when the listener is built. OfferFragment creates one instance per button: 0
 * website, 1 remove-ad, 2 cancel, 3 confirm, 4 later. Callbacks are read from the fragment's
 * fields when the tap happens and cast to NavigationActivity. The default branch shows a rewarded
 * ad. It shows the cached App.rewardedAd if one exists. Otherwise it shows a wait message and
 * loads a new ad, with ShowOfferAdAction run from the load callback. It then clears the click
 * listeners of every fragment button.
 */
package offer;

import app.ads.RunnableRewardedLoadCallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.example.tap2free.App;
import com.example.tap2free.R;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.example.tap2free.feature.removead.RemoveAdFragment;
import com.google.android.gms.ads.rewarded.RewardedAd;

import callbacks.DialogListener;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 have their own cases. Every other value, including the 4 used for the later
     * button, goes to the rewarded-ad branch.
     */
    public final int action;
    public final OfferFragment fragment;

    public ButtonClickListener(OfferFragment offerFragment, int i) {
        action = i;
        fragment = offerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                OfferCallback callback = fragment.offerCallback;
                if (callback != null) {
                    // The callback is cast to NavigationActivity, so a host implementing
                    // OfferCallback with another class would throw ClassCastException here.
                    NavigationActivity navigationActivity = (NavigationActivity) callback;
                    // Opens the premium URL from resources with an ACTION_VIEW intent. Without a
                    // matching app, startActivity throws ActivityNotFoundException.
                    navigationActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(navigationActivity.getString(R.string.premium_website_url))));
                    return;
                }
                return;
            case 1:
                OfferFragment offerFragment = fragment;
                OfferCallback removeAdCallback = offerFragment.offerCallback;
                DialogListener closeListener = offerFragment.dialogListener;
                // The dialog is closed before the remove-ad screen is shown. Each step runs only
                // if its own callback is non-null.
                if (closeListener != null) {
                    NavigationActivity navigationActivity3 = (NavigationActivity) closeListener;
                    navigationActivity3.closeDialog();
                }
                if (removeAdCallback != null) {
                    NavigationActivity navigationActivity2 = (NavigationActivity) removeAdCallback;
                    RemoveAdFragment removeAdFragment = new RemoveAdFragment();
                    navigationActivity2.showFragment(removeAdFragment, "RemoveAdFragment");
                    // The runnable receives the new fragment and runs on the main thread 400 ms
                    // after showFragment returns.
                    new Handler(Looper.getMainLooper()).postDelayed(new FocusSixMonthsRunnable(26, removeAdFragment), 400);
                }
                return;
            case 2:
                // Closes the dialog. It does nothing when the host is not a DialogListener.
                DialogListener cancelListener = fragment.dialogListener;
                if (cancelListener != null) {
                    NavigationActivity navigationActivity4 = (NavigationActivity) cancelListener;
                    navigationActivity4.closeDialog();
                    return;
                }
                return;
            case 3:
                // Has the same effect as the cancel case: the dialog is only closed.
                DialogListener confirmListener = fragment.dialogListener;
                if (confirmListener != null) {
                    NavigationActivity navigationActivity5 = (NavigationActivity) confirmListener;
                    navigationActivity5.closeDialog();
                    return;
                }
                return;
            default:
                OfferFragment adFragment = fragment;
                // Needs both a host callback and fragment arguments; otherwise the tap does
                // nothing. The server is null if ARG_SERVER was not put in the arguments.
                if (adFragment.offerCallback != null && adFragment.getArguments() != null) {
                    Server server = adFragment.getArguments().getParcelable("ARG_SERVER");
                    NavigationActivity activity = (NavigationActivity) adFragment.offerCallback;
                    activity.getClass();
                    OfferRewardListener rewardListener = new OfferRewardListener(18);
                    OfferAdContentCallback contentCallback = new OfferAdContentCallback(activity, server);
                    RewardedAd rewardedAd = App.rewardedAd;
                    // A cached ad is shown at once, with contentCallback attached first so its
                    // full-screen events reach it.
                    if (rewardedAd != null) {
                        rewardedAd.setFullScreenContentCallback(contentCallback);
                        App.rewardedAd.show(activity, rewardListener);
                    } else {
                        // With no cached ad, a wait text is shown and a fresh ad is requested with
                        // the admob_reward unit id. The show then happens from ShowOfferAdAction
                        // when loading finishes.
                        activity.showLoadingText(R.string.please_wait);
                        ShowOfferAdAction loadAction = new ShowOfferAdAction(activity, contentCallback, rewardListener, 11);
                        Context context = App.instance;
                        RewardedAd.load(context, context.getString(R.string.admob_reward), App.createAdRequest(), new RunnableRewardedLoadCallback(loadAction));
                    }
                    // Whichever path was taken, all five buttons lose their click listeners, so
                    // later taps on them do nothing for this fragment instance.
                    View view2 = adFragment.websiteView;
                    if (view2 != null) {
                        view2.setOnClickListener(null);
                    }
                    View view3 = adFragment.removeAdView;
                    if (view3 != null) {
                        view3.setOnClickListener(null);
                    }
                    View view4 = adFragment.cancelButton;
                    if (view4 != null) {
                        view4.setOnClickListener(null);
                    }
                    View view5 = adFragment.confirmButton;
                    if (view5 != null) {
                        view5.setOnClickListener(null);
                    }
                    View view6 = adFragment.laterButton;
                    if (view6 != null) {
                        view6.setOnClickListener(null);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
