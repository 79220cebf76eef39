/*
 * Shows the subscription screen that removes ads and drives a Play Billing purchase from it.
 * onAttach captures the host, and onViewCreated prepares the views, attaches the RemoveAdPresenter
 * and installs inset and back handlers. Each onResume builds a new BillingClient whose setup
 * result goes to BillingSetupListener. The three plan buttons call startPurchase with a product id
 * read in onResume, and the library reports results to onPurchasesUpdated, which acknowledges
 * completed purchases. onDestroyView detaches the presenter and ends the current billing
 * connection.
 */
package com.example.tap2free.feature.removead;

import app.removead.HiltFragmentBase;
import removead.RemoveAdBackCallback;
import app.removead.BillingSetupListener;
import app.removead.RemoveAdPresenter;
import app.removead.RemoveAdContract;
import removead.RemoveAdCallbacks;
import app.callbacks.ScreenCallbacks;

import app.repository.ConfigRepository;
import app.vpn.util.DeviceUtils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.example.tap2free.R;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.navigation.NavigationActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import callbacks.DialogListener;

import common.BuildMode;

import util.CommonUtils;

import ui.RemoveAdInsetsListener;

import androidx.core.view.ViewCompat;

public class RemoveAdFragment extends HiltFragmentBase implements RemoveAdContract, PurchasesUpdatedListener {
    @BindView(R.id.btnBack)
    View btnBack;
    /**
     * Replaced on every onResume, and null until the first resume.
     */
    public BillingClient billingClient;
    /**
     * Set in onAttach only when the context implements DialogListener; onBackButtonClick assumes
     * that host is a NavigationActivity.
     */
    public DialogListener host;
    @BindView(R.id.tvHowToUnsubscribe)
    TextView tvHowToUnsubscribe;
    @BindView(R.id.tvMonthPriceText)
    TextView tvMonthPriceText;
    @BindView(R.id.tvOneMonthPrice)
    TextView tvOneMonthPrice;
    @BindView(R.id.tvOneMonthPrice2)
    TextView tvOneMonthPrice2;
    @BindView(R.id.tvPrivateServers)
    TextView tvPrivateServers;
    @BindView(R.id.tvSixMonthPrice)
    TextView tvSixMonthPrice;
    /**
     * Supplies the stored subscription status that startPurchase checks before any billing flow.
     */
    public ConfigRepository userSession;
    public RemoveAdCallbacks callbacks = null;
    /**
     * Product ids are loaded from string resources in onResume; while they are null, startPurchase
     * matches no product.
     */
    public String trialProductId = null;
    public String sixMonthProductId = null;
    public String monthProductId = null;
    /**
     * Holds ProductDetails entries that startPurchase searches; while it is null or empty, a
     * purchase click does nothing.
     */
    public ArrayList productDetailsList = null;

    public RemoveAdFragment() {
        injected3 = false;
    }

    @OnClick
    public void onBackButtonClick() {
        // A host that does not implement DialogListener leaves this null, so the click is ignored.
        DialogListener dialogListener = this.host;
        if (dialogListener != null) {
            ((NavigationActivity) dialogListener).popBackStack();
        }
    }

    @OnClick
    public void onHowUnsubscribe() {
        // startActivity throws ActivityNotFoundException if no app on the device handles the link.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.unsubscribe_link))));
    }

    @OnClick
    public void onMonthButtonClick() {
        startPurchase(this.monthProductId);
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Response code 0 is the library's OK; errors, cancellations and empty lists are ignored.
        if (billingResult.getResponseCode() != 0 || list == null || list.isEmpty()) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            // purchased but not yet acknowledged
            if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                // Each such purchase gets its own acknowledge call, and its result goes to
                // ScreenCallbacks with selector 0.
                this.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new ScreenCallbacks(0, this));
            }
        }
    }

    @OnClick
    public void onSixMonthButtonClick() {
        startPurchase(this.sixMonthProductId);
    }

    @OnClick
    public void onTrialButtonClick() {
        startPurchase(this.trialProductId);
    }

    public final void startPurchase(String productId) {
        // A PRO subscriber gets a toast and no billing flow.
        if (this.userSession.prefs.getSubscriptionStatus() == Status.PRO) {
            Toast.makeText(requireContext(), getString(R.string.already_subscribed), Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList products = this.productDetailsList;
        if (products == null || products.isEmpty()) {
            return;
        }
        // For every product whose id matches, this adds params built from its first subscription
        // offer, and products without offers are skipped. If nothing matches, an empty list is
        // still passed to launchBillingFlow.
        ArrayList paramsList = new ArrayList();
        Iterator it = this.productDetailsList.iterator();
        while (it.hasNext()) {
            ProductDetails productDetails = (ProductDetails) it.next();
            if (productDetails.getProductId().equals(productId)) {
                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
                if (subscriptionOfferDetails != null && !subscriptionOfferDetails.isEmpty()) {
                    paramsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setOfferToken(subscriptionOfferDetails.get(0).getOfferToken()).setProductDetails(productDetails).build());
                }
            }
        }
        this.billingClient.launchBillingFlow(requireActivity(), BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build());
    }

    /**
     * Found by findViewById in onViewCreated and may be null for layouts without these ids, hence
     * the null checks before each use.
     */
    public View tvHowToUnsubscribeContainer = null;
    public View landscapeContainer = null;
    public TextView tvSubtitle = null;
    /**
     * Dereferenced in onViewCreated and onDestroyView, so it must be assigned before the view is
     * created.
     */
    public RemoveAdPresenter presenter = null;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DialogListener) {
            this.host = (DialogListener) context;
        }
        if (context instanceof RemoveAdCallbacks) {
            this.callbacks = (RemoveAdCallbacks) context;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.remove_ad_package, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, so the presenter's view lifetime matches the
        // fragment's view.
        this.presenter.detachView();
        // The client of the last resume, if the screen was resumed at all.
        if (this.billingClient != null) {
            this.billingClient.endConnection();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Ids are read here because getString needs the fragment attached to a context.
        this.trialProductId = getString(R.string.trial_product_id);
        this.sixMonthProductId = getString(R.string.six_months_product_id);
        this.monthProductId = getString(R.string.one_month_product_id);
        // setListener(this) routes purchase results to onPurchasesUpdated, and pending purchases
        // are enabled for one-time products.
        BillingClient build = BillingClient.newBuilder(requireActivity()).setListener(this).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        this.billingClient = build;
        // Setup results go to a BillingSetupListener that holds this fragment.
        build.startConnection(new BillingSetupListener(this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.tvHowToUnsubscribeContainer = view.findViewById(R.id.howToUnsubscribe);
        this.landscapeContainer = view.findViewById(R.id.landscapeContainer_RemoveAdPackage);
        this.tvSubtitle = view.findViewById(R.id.tvSubtitle);
        // underline the link text
        this.tvHowToUnsubscribe.setPaintFlags(this.tvHowToUnsubscribe.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Shows the package text with an empty price until PriceTextUpdater type 0 writes the
        // formatted one.
        this.tvOneMonthPrice2.setText(getString(R.string.remove_ad_pkg_text_2, ""));
        // Attached only after the bound views exist, because PrivateServersCountUpdater writes to
        // tvPrivateServers whenever a view is attached.
        this.presenter.attachView(this);
        // Televisions get no inset listeners. Elsewhere the RemoveAdInsetsListener selector
        // depends on the build mode ordinal and the orientation: mode 2 uses 5 for the back button
        // and 6 for the landscape container, and other modes use 1 to 4 for the back button,
        // subtitle, unsubscribe container and landscape container.
        if (!DeviceUtils.isTelevision(view.getContext())) {
            if (CommonUtils.ordinal(BuildMode.getMode()) == 2) {
                View backButton = this.btnBack;
                if (backButton != null) {
                    RemoveAdInsetsListener viewAction = new RemoveAdInsetsListener(5);
                    ViewCompat.setOnApplyWindowInsetsListener(backButton, viewAction);
                }
                // landscape orientation
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    View landscape = this.landscapeContainer;
                    if (landscape != null) {
                        RemoveAdInsetsListener viewAction = new RemoveAdInsetsListener(6);
                        ViewCompat.setOnApplyWindowInsetsListener(landscape, viewAction);
                    }
                }
            } else {
                View backButton = this.btnBack;
                if (backButton != null) {
                    RemoveAdInsetsListener viewAction = new RemoveAdInsetsListener(1);
                    ViewCompat.setOnApplyWindowInsetsListener(backButton, viewAction);
                }
                TextView subtitle = this.tvSubtitle;
                if (subtitle != null) {
                    RemoveAdInsetsListener viewAction = new RemoveAdInsetsListener(2);
                    ViewCompat.setOnApplyWindowInsetsListener(subtitle, viewAction);
                }
                View unsubscribeContainer = this.tvHowToUnsubscribeContainer;
                if (unsubscribeContainer != null) {
                    RemoveAdInsetsListener viewAction = new RemoveAdInsetsListener(3);
                    ViewCompat.setOnApplyWindowInsetsListener(unsubscribeContainer, viewAction);
                }
                // landscape orientation
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    View landscape = this.landscapeContainer;
                    if (landscape != null) {
                        RemoveAdInsetsListener viewAction = new RemoveAdInsetsListener(4);
                        ViewCompat.setOnApplyWindowInsetsListener(landscape, viewAction);
                    }
                }
            }
        }
        // Registered with the view's lifecycle owner, so the dispatcher drops the callback when
        // the view is destroyed and a recreated view does not stack callbacks.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new RemoveAdBackCallback(this, 0));
    }
}
