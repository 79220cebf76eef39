/*
 * Shows the upgrade banner screen. onCreate binds the views, sets inset listeners when the device
 * is not a TV, and builds a Play Billing client that reports purchases to purchasesListener and
 * connection state to billingStateListener. It also starts a config stream that is delivered on
 * the main thread. The close, banner, buy and privacy-link views each get a BannerClickListener
 * with its own id. onDestroy disposes the stream and ends the billing connection. Both are opened
 * only in onCreate.
 */
package com.example.tap2free.feature.banner;

import com.example.tap2free.R;

import app.ads.AppStatusStore;
import app.billing.BannerClickListener;
import app.billing.MultiEventListener;
import app.billing.PurchaseListener;
import androidx.core.view.ViewCompat;
import connection.BillingConnectionListener;
import androidx.activity.EdgeToEdge;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;
import offer.FocusStrokeListener;
import io.reactivex.internal.functions.Functions;
import app.glue.InjectedActivity;
import app.glue.LifecycleDispatcher;
import common.BuildMode;
import app.repository.ConfigRepository;
import app.rx.observers.CallbackObserver;
import app.reactive.schedulers.SchedulerPool;
import flowable.FunctionFlowable;
import flowable.FilteredFlowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import util.CommonUtils;
import app.vpn.util.DeviceUtils;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.example.tap2free.data.pojo.Status;
import com.google.android.material.button.MaterialButton;

public class BannerActivity extends InjectedActivity {
   public static final int INITIAL_STATE = 0;

   public View bannerContainer;
   public View footerView;
   public TextView titleText;
   public TextView linkText;
   public TextView messageText;

   public ConfigRepository settingsRepository;
   public AppStatusStore statusSource;

   public BillingClient billingClient;
   public ProductDetails productDetails;
   /**
    * Holds the config subscription made in onCreate, so that onDestroy can cancel it and its
    * callback does not run after the screen is gone.
    */
   public final CompositeDisposable disposables;
   public final BillingConnectionListener billingStateListener;
   public final PurchaseListener purchasesListener;

   public BannerActivity() {
      super(1);
      this.injected = false;
      this.addOnContextAvailableListener(new LifecycleDispatcher(this, 2));
      this.disposables = new CompositeDisposable();
      this.billingStateListener = new BillingConnectionListener(this);
      this.purchasesListener = new PurchaseListener(this);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      EdgeToEdge.enable(this);
      this.setContentView(R.layout.activity_banner);
      this.bannerContainer = this.findViewById(R.id.bannerContainer);
      this.footerView = this.findViewById(R.id.bannerFooter);
      this.titleText = this.findViewById(R.id.tvBannerTitle);
      this.linkText = this.findViewById(R.id.tvPrivacyPolicy);
      this.messageText = this.findViewById(R.id.tvBannerMessage);
      // window insets are only applied outside of TV devices
      if (!DeviceUtils.isTelevision(this)) {
         // The build mode's ordinal picks which views get inset listeners. Ordinal 2 uses the
         // container and the privacy link. Any other ordinal uses the container and the footer.
         if (CommonUtils.ordinal(BuildMode.getMode()) != 2) {
            if (this.bannerContainer != null) {
               ViewCompat.setOnApplyWindowInsetsListener(this.bannerContainer, new MultiEventListener(2));
            }

            if (this.footerView != null) {
               ViewCompat.setOnApplyWindowInsetsListener(this.footerView, new MultiEventListener(3));
            }
         } else {
            if (this.bannerContainer != null) {
               ViewCompat.setOnApplyWindowInsetsListener(this.bannerContainer, new MultiEventListener(8));
            }

            if (this.linkText != null) {
               ViewCompat.setOnApplyWindowInsetsListener(this.linkText, new MultiEventListener(1));
            }
         }
      }

      if (this.messageText != null) {
         // The string resource takes one format argument, and an empty string is passed here.
         this.messageText.setText(this.getString(R.string.try_pro_message, ""));
      }

      // Purchase updates go to purchasesListener. The billing library will not build a client
      // unless pending purchases are enabled, so one-time products are enabled here.
      this.billingClient = BillingClient.newBuilder(this).setListener(this.purchasesListener).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
      // The connection is set up asynchronously, and its result reaches billingStateListener.
      // onDestroy ends it.
      this.billingClient.startConnection(this.billingStateListener);
      // settingsRepository and statusSource must be set before onCreate reaches this line, or it
      // throws NullPointerException. The flag passed is true only for Status.FREE, and every other
      // status gives false.
      Flowable source = this.settingsRepository.shouldRefreshServers(this.statusSource.getSubscriptionStatus() == Status.FREE).flatMap(new MultiEventListener(0));
      // The upstream work runs on the io pool, and results are delivered on the Android main
      // thread, so the observer may touch views.
      Flowable scheduled = new FilteredFlowable(new FunctionFlowable(source, new MultiEventListener(5), 0), new MultiEventListener(6), 0).subscribeOn(SchedulerPool.io).observeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
      // Items go to a new PurchaseListener bound to this activity, which is a separate instance
      // from purchasesListener. Errors go to MultiEventListener(7), and completion does nothing.
      CallbackObserver disposable = new CallbackObserver(new PurchaseListener(this), new MultiEventListener(7), Functions.EMPTY_ACTION);
      scheduled.subscribe(disposable);
      // Registering the observer here lets onDestroy dispose it together with anything else in the
      // set.
      this.disposables.add(disposable);
      if (this.linkText != null) {
         // OR keeps the existing paint flags and adds the underline.
         this.linkText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | this.linkText.getPaintFlags());
      }

      MaterialButton actionButton = this.findViewById(R.id.btnBannerClose);
      if (actionButton != null) {
         actionButton.setOnClickListener(new BannerClickListener(this, 0));
         actionButton.setOnFocusChangeListener(new FocusStrokeListener(2));
         // Gives the close button the initial focus, so key or remote navigation starts there.
         actionButton.requestFocus();
      }

      if (this.bannerContainer != null) {
         this.bannerContainer.setOnClickListener(new BannerClickListener(this, 1));
      }

      View secondaryView = this.findViewById(R.id.btnBannerBuy);
      if (secondaryView != null) {
         secondaryView.setOnClickListener(new BannerClickListener(this, 2));
      }

      if (this.linkText != null) {
         this.linkText.setOnClickListener(new BannerClickListener(this, 3));
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      if (this.disposables != null && !this.disposables.isDisposed()) {
         this.disposables.dispose();
      }
      // billingClient is assigned only in onCreate, so this call expects onCreate to have run past
      // that assignment.
      this.billingClient.endConnection();
   }
}
