/*
 * Shows the list of countries and returns the one the user taps to the screen that launched it.
 * Injection fills preferences once. onCreate binds the close button, header and list, adds inset
 * listeners when the device is not a TV, and attaches a CountryAdapter whose events go to
 * ScreenCallbacks(26, this). pickCountry sends the result and closes the screen.
 */
package com.example.tap2free.feature.countries;

import com.example.tap2free.R;

import app.ads.ActivityComponent;
import app.ads.SettingsStore;
import app.base.BaseActivity;
import androidx.core.view.ViewCompat;
import androidx.activity.EdgeToEdge;
import choice.SingleChoiceInjector;
import countrylist.CountryAdapter;
import app.glue.LifecycleDispatcher;
import app.billing.MultiEventListener;
import app.callbacks.ScreenCallbacks;
import app.servers.ActionClickListener;
import app.vpn.util.VpnCountry;
import app.vpn.util.DeviceUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CountriesActivity extends BaseActivity {
   public static final int INITIAL_MODE = 0;

   public View closeButton;
   public RecyclerView countriesList;
   public TextView emptyText;

   public SettingsStore preferences;
   public boolean injected = false;

   public CountriesActivity() {
      this.addOnContextAvailableListener(new LifecycleDispatcher(this, 4));
   }

   @Override
   public final void inject() {
      // The flag makes injection happen only once, even if inject() is called more than once.
      if (!this.injected) {
         this.injected = true;
         // The generated component is cast to ActivityComponent, so any other component type
         // throws ClassCastException here.
         SettingsStore settingsStore = ((ActivityComponent)(SingleChoiceInjector)this.generatedComponent()).appComponent.settingsStoreProvider.get();
         this.preferences = settingsStore;
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      EdgeToEdge.enable(this);
      this.setContentView(R.layout.activity_countries);
      this.closeButton = this.findViewById(R.id.btnCountriesClose);
      this.emptyText = this.findViewById(R.id.tvCountriesHeader);
      this.countriesList = this.findViewById(R.id.rvCountries);
      // window insets are only applied outside of TV devices
      if (!DeviceUtils.isTelevision(this)) {
         if (this.closeButton != null) {
            ViewCompat.setOnApplyWindowInsetsListener(this.closeButton, new MultiEventListener(9));
         }

         if (this.emptyText != null) {
            ViewCompat.setOnApplyWindowInsetsListener(this.emptyText, new MultiEventListener(10));
         }

         if (this.countriesList != null) {
            ViewCompat.setOnApplyWindowInsetsListener(this.countriesList, new MultiEventListener(11));
         }
      }

      if (this.closeButton != null) {
         this.closeButton.setOnClickListener(new ActionClickListener(8, this));
      }

      // The adapter is built even when the list view is missing. It is attached only when the list
      // exists.
      CountryAdapter adapter = new CountryAdapter(new ScreenCallbacks(26, this));
      if (this.countriesList != null) {
         this.countriesList.setLayoutManager(new LinearLayoutManager(this));
         this.countriesList.setAdapter(adapter);
      }

   }

   /**
    * Hands the tapped country back to the screen that opened the list.
    */
   public final void pickCountry(VpnCountry country) {
      // The country travels as a Parcelable under "ARG_COUNTRY", the same key CountryActivity uses
      // for its saved state. finish() then closes the list and hands this result back.
      this.setResult(RESULT_OK, new Intent().putExtra("ARG_COUNTRY", (Parcelable) country));
      this.finish();
   }
}
