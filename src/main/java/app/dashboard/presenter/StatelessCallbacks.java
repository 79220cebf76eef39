/*
 * Implements four unrelated callback interfaces in one class, and the kind given at construction
 * picks the behaviour inside each method. construct serves Gson as a factory for an empty
 * collection, and accept logs a Throwable's localized message. onApplyWindowInsets copies inset
 * sides into the view's margins, and onUserEarnedReward drops the stored secondary rewarded ad and
 * starts loading another. Each method reads kind on its own, so a kind meant for one interface
 * falls to the default branch of the others.
 */
package app.dashboard.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.tap2free.App;
import com.example.tap2free.R;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.RunnableRewardedLoadCallback;
import timber.log.Timber;
import app.reward.RewardedAdTask;
import io.reactivex.functions.Consumer;
import logging.AppLogger;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Kind-dispatched callbacks: error logging, collection factories, window inset margins
 * and reloading the rewarded ad after a reward was earned.
 */
public final class StatelessCallbacks implements Consumer, ObjectConstructor, OnApplyWindowInsetsListener, OnUserEarnedRewardListener {

    public final int kind;

    public StatelessCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        // Returns a fresh empty collection on every call, so each deserialised value gets its own
        // instance. Kinds 2 to 9 match the cases, and any other value, including 0, 1 and 10,
        // gives a LinkedTreeMap.
        switch (kind) {
            case 2: return new LinkedHashMap<>();
            case 3: return new TreeMap<>();
            case 4: return new ConcurrentHashMap<>();
            case 5: return new ConcurrentSkipListMap<>();
            case 6: return new ArrayList<>();
            case 7: return new LinkedHashSet<>();
            case 8: return new TreeSet<>();
            case 9: return new ArrayDeque<>();
            default: return new LinkedTreeMap(true);
        }
    }

    @Override
    public void accept(Object err) {
        int k = kind;
        // The cast assumes the consumer only receives Throwables, as an RxJava error consumer
        // does; any other object throws ClassCastException.
        Throwable error = (Throwable) err;
        switch (k) {
            case 0: {
                        Timber.tag("DashboardPresenterImpl");
                        AppLogger.error(error.getLocalizedMessage());
                    }
                    break;
            default: {
                        Timber.tag("DashboardPresenterImpl");
                        AppLogger.error(error.getLocalizedMessage());
                    }
                    break;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Kind 11 sets the left and top margins, kind 12 the left, top and right, and every other
        // kind the left, bottom and right. Margins a branch does not set keep their previous
        // values. For example, kind 12 with insets left 0, top 63, right 0 sets topMargin to 63
        // and leaves bottomMargin unchanged.
        switch (kind) {
            case 11: {
                        Insets insetsTop = insets.getInsets(647);
                        // The cast requires the parent to give this view margin-capable layout
                        // params; otherwise ClassCastException is thrown.
                        ViewGroup.MarginLayoutParams paramsTop = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                        paramsTop.leftMargin = insetsTop.left;
                        paramsTop.topMargin = insetsTop.top;
                        // Setting the params back requests a new layout; changing the fields alone
                        // would not.
                        v.setLayoutParams(paramsTop);
                        // Returning CONSUMED keeps these insets from being passed on to the view's
                        // children.
                        return WindowInsetsCompat.CONSUMED;
                    }
            case 12: {
                        Insets insetsTop = insets.getInsets(519);
                        ViewGroup.MarginLayoutParams paramsTop = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                        paramsTop.leftMargin = insetsTop.left;
                        paramsTop.topMargin = insetsTop.top;
                        paramsTop.rightMargin = insetsTop.right;
                        v.setLayoutParams(paramsTop);
                        return WindowInsetsCompat.CONSUMED;
                    }
            default: {
                        Insets insetsBottom = insets.getInsets(519);
                        ViewGroup.MarginLayoutParams paramsBottom = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                        paramsBottom.leftMargin = insetsBottom.left;
                        paramsBottom.bottomMargin = insetsBottom.bottom;
                        paramsBottom.rightMargin = insetsBottom.right;
                        v.setLayoutParams(paramsBottom);
                        return WindowInsetsCompat.CONSUMED;
                    }
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        int flag = NavigationActivity.DEFAULT_FLAG;
        // The field is cleared before the load starts, so no secondary ad is stored until the
        // load's callback runs.
        App.rewardedAdSecondary = null;
        RewardedAdTask loadCallback = new RewardedAdTask(3);
        // The application instance serves as the context, so the load does not hold on to an
        // activity.
        Context context = App.instance;
        // The load reports to a RunnableRewardedLoadCallback that wraps RewardedAdTask(3).
        RewardedAd.load(context,
                context.getString(R.string.ad_reward_id_secondary),
                App.createAdRequest(),
                new RunnableRewardedLoadCallback(loadCallback));
    }
}
