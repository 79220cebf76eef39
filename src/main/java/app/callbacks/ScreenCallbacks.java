package app.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.countries.CountriesActivity;
import com.example.tap2free.feature.country.CountryActivity;
import com.example.tap2free.feature.removead.PriceTextUpdater;
import com.example.tap2free.feature.removead.RemoveAdFragment;
import com.example.tap2free.feature.splash.SplashActivity;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import app.removead.BillingSetupListener;
import app.vpn.util.VpnCountry;
import app.vpn.util.SignalMapper;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import timber.log.Timber;

/**
 * Callbacks of several screens; kind picks the owner and the job: 0 a purchase acknowledged
 * (RemoveAdFragment), 1 the products' prices (BillingSetupListener), 6 a server's ping
 * (SignalMapper), 17 a failed FAQ load, 26 a country picked in the list (CountriesActivity),
 * 27 the country list's result (CountryActivity).
 */
public final class ScreenCallbacks implements AcknowledgePurchaseResponseListener, ProductDetailsResponseListener, Predicate,
        Consumer, androidx.core.util.Consumer, ActivityResultCallback {
    public final int kind;
    public final Object owner;

    public ScreenCallbacks(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    // A purchase is acknowledged (code 0): the user is PRO and the app starts again from the splash.
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        RemoveAdFragment fragment = (RemoveAdFragment) this.owner;
        if (billingResult.getResponseCode() == 0) {
            fragment.userSession.saveSubscriptionStatus(Status.PRO);
            Intent intent = new Intent(fragment.requireActivity(), SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
        }
    }

    // Each product's price is the last pricing phase of its first offer; the six-month one also
    // gives the per-month figure.
    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result) {
        BillingSetupListener listener = (BillingSetupListener) this.owner;
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        RemoveAdFragment fragment = listener.fragment;
        fragment.productDetailsList = new ArrayList(result.getProductDetailsList());
        Handler handler = new Handler(Looper.getMainLooper());
        for (ProductDetails details : result.getProductDetailsList()) {
            List<ProductDetails.PricingPhase> phases = details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
            String price = phases.get(phases.size() - 1).getFormattedPrice();
            String productId = details.getProductId();
            if (productId.equals(fragment.trialProductId)) {
                handler.post(new PriceTextUpdater(listener, price, 0));
            } else if (productId.equals(fragment.monthProductId)) {
                handler.post(new PriceTextUpdater(listener, price, 1));
            } else if (productId.equals(fragment.sixMonthProductId)) {
                handler.post(new PriceTextUpdater(listener, price, 2));
                handler.post(new PriceTextUpdater(listener, price, 3));
            }
        }
    }

    // Measures a server's ping (0 when it does not answer within a second) and its signal; every
    // server is kept.
    @Override
    public final boolean test(Object value) {
        Server server = (Server) value;
        float ping = 0f;
        try {
            long start = System.currentTimeMillis();
            if (InetAddress.getByName(server.getIp()).isReachable(1000)) {
                ping = System.currentTimeMillis() - start;
            }
        } catch (Exception e) {
            Timber.w(e);
        }
        server.setPing(ping);
        server.setSignal(SignalMapper.signalFromPing(ping));
        return true;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 26:
                ((CountriesActivity) this.owner).pickCountry((VpnCountry) value);
                return;
            default:
                // The FAQ load failed: the cached list, if any, stays shown.
                Timber.e((Throwable) value);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        ((CountryActivity) this.owner).selectCountry((VpnCountry) result);
    }
}
