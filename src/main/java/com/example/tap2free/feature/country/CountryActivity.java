/*
 * Runs the first-start step where the user picks a default country before the main navigation
 * opens. inject() fills the settings, status and config stores once. onCreate wires four clickable
 * views to CountryClickListener ids 0 to 3, clears the first-start flag and restores any saved
 * country. selectCountry stores the chosen country and loads its ad settings off the main thread.
 * onSaveInstanceState keeps the choice across recreation. openNavigation moves on to
 * NavigationActivity and closes this screen.
 */
package com.example.tap2free.feature.country;

import com.example.tap2free.R;

import app.ads.ActivityComponent;
import app.ads.AppComponent;
import app.ads.AppStatusStore;
import app.ads.SettingsStore;
import app.base.BaseActivity;
import contracts.ResultContract;
import androidx.activity.EdgeToEdge;
import country.CountryClickListener;
import country.CountryInjector;
import io.reactivex.disposables.CompositeDisposable;
import app.glue.LifecycleDispatcher;
import app.glue.MultiCallback;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.reactive.single.ConsumerObserver;
import app.reactive.single.SingleOperator;
import app.reactive.schedulers.SchedulerPool;
import app.callbacks.ScreenCallbacks;
import app.repository.ConfigRepository;
import androidx.activity.result.ActivityResultLauncher;
import app.vpn.util.VpnCountry;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.tap2free.feature.navigation.NavigationActivity;

public class CountryActivity extends BaseActivity {
   public static final int INITIAL_MODE = 0;

   public TextView titleText;

   public ConfigRepository serverRepository;

   public SettingsStore preferences;
   public AppStatusStore appPreferences;
   public boolean injected = false;
   public final CompositeDisposable disposables;
   /**
    * Holds the current choice. It is set by selectCountry or restored from the saved state, and it
    * stays null until one of those runs.
    */
   public VpnCountry selectedCountry;

   public final ActivityResultLauncher resultLauncher;

   public CountryActivity() {
      this.addOnContextAvailableListener(new LifecycleDispatcher(this, 5));
      this.disposables = new CompositeDisposable();
      // registerForActivityResult must run before the activity is started, which is why it is
      // called in the constructor. Results go to ScreenCallbacks(27, this).
      this.resultLauncher = this.registerForActivityResult(new ResultContract(2), new ScreenCallbacks(27, this));
   }

   @Override
   public final void inject() {
      // The guard stops a second call from replacing the stores that earlier code already holds.
      if (!this.injected) {
         this.injected = true;
         AppComponent appComponent = ((ActivityComponent)(CountryInjector)this.generatedComponent()).appComponent;
         this.preferences = appComponent.settingsStoreProvider.get();
         this.appPreferences = appComponent.appStatusStoreProvider.get();
         this.serverRepository = appComponent.configRepositoryProvider.get();
      }

   }

   /**
    * Copies the "action" extra from the launching intent onto the next screen. If that extra is
    * absent, the value put is null. finish() keeps this screen from staying on the back stack.
    */
   public final void openNavigation() {
      Intent intent = new Intent(this, NavigationActivity.class);
      if (this.getIntent() != null) {
         intent.putExtra("action", this.getIntent().getStringExtra("action"));
      }

      this.startActivity(intent);
      this.finish();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      EdgeToEdge.enable(this);
      this.setContentView(R.layout.activity_country);
      this.titleText = this.findViewById(R.id.tvCountryName);
      TextView freeCountText = this.findViewById(R.id.tvCountryLink);
      if (freeCountText != null) {
         // OR keeps the existing paint flags and adds the underline.
         freeCountText.setPaintFlags(freeCountText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
         freeCountText.setOnClickListener(new CountryClickListener(this, 0));
      }

      View clickable = this.findViewById(R.id.llCountrySelect);
      if (clickable != null) {
         clickable.setOnClickListener(new CountryClickListener(this, 1));
      }

      clickable = this.findViewById(R.id.btnCountrySkip);
      if (clickable != null) {
         clickable.setOnClickListener(new CountryClickListener(this, 2));
      }

      // The Button cast is assigned back to a View variable, so only View methods are used on it.
      clickable = (Button)this.findViewById(R.id.btnCountryContinue);
      if (clickable != null) {
         clickable.setOnClickListener(new CountryClickListener(this, 3));
      }

      // appPreferences must already be set by inject(), or this throws NullPointerException. Every
      // creation, including a recreation, writes false to "key_first_start".
      AppStatusStore statusStore = this.appPreferences;
      statusStore.prefs.edit().putBoolean("key_first_start", false).apply();
      // savedInstanceState is non-null only on recreation. The title is restored only when a
      // country was actually saved.
      if (savedInstanceState != null) {
         VpnCountry country = (VpnCountry)savedInstanceState.getParcelable("ARG_COUNTRY");
         this.selectedCountry = country;
         if (this.titleText != null && country != null) {
            this.titleText.setText(country.nameResId);
         }
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      if (this.disposables != null && !this.disposables.isDisposed()) {
         this.disposables.dispose();
      }

   }

   /**
    * Keeps the country picked from the list as the default one and loads its ad settings, which
    * MultiCallback(16) saves. A closed list gives null and changes nothing.
    */
   public final void selectCountry(VpnCountry country) {
      if (country == null) {
         return;
      }

      this.selectedCountry = country;
      if (this.titleText != null) {
         this.titleText.setText(country.nameResId);
      }

      this.preferences.setDefaultCountry(country);
      // The region settings request is wrapped first with the io scheduler and then with the
      // main-thread scheduler, so MultiCallback(16) gets the result on the main thread.
      SingleOperator subscribed = new SingleOperator(this.serverRepository.loadSettingsForRegion(country), SchedulerPool.io, 3);
      ConsumerObserver observer = new ConsumerObserver(2, new MultiCallback(16, this, country), Functions.ON_ERROR_MISSING);
      new SingleOperator(subscribed, AndroidSchedulers.mainThread(), 2).subscribe(observer);
      // Adding the observer to disposables lets onDestroy cancel a load that is still pending.
      // Calling this method several times adds one observer per call.
      this.disposables.add(observer);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // Only a non-null choice is saved, so a screen recreated before any pick restores nothing.
      if (this.selectedCountry != null) {
         outState.putParcelable("ARG_COUNTRY", this.selectedCountry);
      }

      super.onSaveInstanceState(outState);
   }
}
