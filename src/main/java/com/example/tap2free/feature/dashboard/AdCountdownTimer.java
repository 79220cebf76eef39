/*
 * Runs a countdown for the dashboard's reset button. Every five seconds it records the countdown's
 * start time under "key_ads_time" and dims the button. When the countdown ends, it restores full
 * opacity and writes zero to that key.
 */
package com.example.tap2free.feature.dashboard;

import android.os.CountDownTimer;
import android.view.View;

import logging.AppLogger;

import app.ads.SettingsStore;
import app.ads.Utils;

public final class AdCountdownTimer extends CountDownTimer {
   public final DashboardFragment fragment;

   public AdCountdownTimer(DashboardFragment fragment, long millisInFuture) {
      // The tick interval is fixed at 5000 ms, while the total length comes from the caller.
      super(millisInFuture, 5000L);
      this.fragment = fragment;
   }

   @Override
   public final void onFinish() {
      DashboardFragment fragment = this.fragment;
      View resetButton = fragment.btnResetButton;
      if (resetButton != null) {
         resetButton.setAlpha(1.0F);
      }

      Utils.putLong(fragment.prefsHolder.prefs, "key_ads_time", 0L);
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      DashboardFragment fragment = this.fragment;
      try {
         SettingsStore store = fragment.prefsHolder;
         // moment at which the two-minute countdown started
         long startTime = System.currentTimeMillis() - (120000L - millisUntilFinished);
         store.prefs.edit().putLong("key_ads_time", startTime).apply();
         View resetButton = fragment.btnResetButton;
         if (resetButton != null) {
            resetButton.setAlpha(0.3F);
         }
      } catch (Exception e) {
         AppLogger.logError();
      }

   }
}
