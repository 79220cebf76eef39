/*
 * Binds RemoveAdFragment's six price and link TextViews and its back button from the inflated
 * view, and gives the link, the back button and the three plan views each a FragmentActionHandler
 * with a distinct selector from 0 to 4. The five clickable views are kept in fields because the
 * fragment holds no field for the plan views and unbind must detach every listener. unbind may be
 * called only once; it nulls the fragment's fields, then clears each listener.
 */
package com.example.tap2free.feature.removead;

import app.removead.FragmentActionHandler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.example.tap2free.R;

import butterknife.internal.Utils;

public class RemoveAdFragment_ViewBinding implements Unbinder {
    public RemoveAdFragment target;
    public View howToUnsubscribeView;
    public View backButtonView;
    public View monthButtonView;
    public View sixMonthButtonView;
    public View trialButtonView;

    public RemoveAdFragment_ViewBinding(final RemoveAdFragment removeAdFragment, View view) {
        this.target = removeAdFragment;
        // Each required lookup throws IllegalStateException naming the field when the id is
        // absent, and the cast checks throw unless the view is a TextView, so the layout must
        // contain every id used here.
        removeAdFragment.tvOneMonthPrice = (TextView) Utils.findRequiredViewAsType(view, R.id.tvOneMonthPrice, "field 'tvOneMonthPrice'", TextView.class);
        removeAdFragment.tvOneMonthPrice2 = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tvOneMonthPrice2, "field 'tvOneMonthPrice2'"), R.id.tvOneMonthPrice2, "field 'tvOneMonthPrice2'", TextView.class);
        removeAdFragment.tvSixMonthPrice = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tvSixMonthPrice, "field 'tvSixMonthPrice'"), R.id.tvSixMonthPrice, "field 'tvSixMonthPrice'", TextView.class);
        removeAdFragment.tvPrivateServers = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tvPrivateServers, "field 'tvPrivateServers'"), R.id.tvPrivateServers, "field 'tvPrivateServers'", TextView.class);
        View unsubscribeButton = Utils.findRequiredView(view, R.id.tvHowToUnsubscribe, "field 'tvHowToUnsubscribe' and method 'onHowUnsubscribe'");
        removeAdFragment.tvHowToUnsubscribe = (TextView) Utils.castView(unsubscribeButton, R.id.tvHowToUnsubscribe, "field 'tvHowToUnsubscribe'", TextView.class);
        this.howToUnsubscribeView = unsubscribeButton;
        unsubscribeButton.setOnClickListener(new FragmentActionHandler(removeAdFragment, 0));
        removeAdFragment.tvMonthPriceText = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tvMonthPriceText, "field 'tvMonthPriceText'"), R.id.tvMonthPriceText, "field 'tvMonthPriceText'", TextView.class);
        // btnBack is bound as a plain View, so any view type works for that id.
        View backButton = Utils.findRequiredView(view, R.id.btnBack, "field 'btnBack' and method 'onBackButtonClick'");
        removeAdFragment.btnBack = backButton;
        this.backButtonView = backButton;
        backButton.setOnClickListener(new FragmentActionHandler(removeAdFragment, 1));
        // The plan views are looked up only for their click handlers; the fragment keeps no
        // reference to them.
        View monthButton = Utils.findRequiredView(view, R.id.view1Month, "method 'onMonthButtonClick'");
        this.monthButtonView = monthButton;
        monthButton.setOnClickListener(new FragmentActionHandler(removeAdFragment, 2));
        View sixMonthButton = Utils.findRequiredView(view, R.id.view6Months, "method 'onSixMonthButtonClick'");
        this.sixMonthButtonView = sixMonthButton;
        sixMonthButton.setOnClickListener(new FragmentActionHandler(removeAdFragment, 3));
        View trialButton = Utils.findRequiredView(view, R.id.view3Days, "method 'onTrialButtonClick'");
        this.trialButtonView = trialButton;
        trialButton.setOnClickListener(new FragmentActionHandler(removeAdFragment, 4));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        RemoveAdFragment removeAdFragment = this.target;
        // Throws on a second unbind, because target is nulled on the first.
        if (removeAdFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fragment's fields lets PriceTextUpdater's null checks skip writes after
        // unbinding.
        this.target = null;
        removeAdFragment.tvOneMonthPrice = null;
        removeAdFragment.tvOneMonthPrice2 = null;
        removeAdFragment.tvSixMonthPrice = null;
        removeAdFragment.tvPrivateServers = null;
        removeAdFragment.tvHowToUnsubscribe = null;
        removeAdFragment.tvMonthPriceText = null;
        removeAdFragment.btnBack = null;
        // Listeners are removed through the stored views, so the fragment's nulled fields are not
        // needed here.
        this.howToUnsubscribeView.setOnClickListener(null);
        this.howToUnsubscribeView = null;
        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;
        this.monthButtonView.setOnClickListener(null);
        this.monthButtonView = null;
        this.sixMonthButtonView.setOnClickListener(null);
        this.sixMonthButtonView = null;
        this.trialButtonView.setOnClickListener(null);
        this.trialButtonView = null;
    }
}
