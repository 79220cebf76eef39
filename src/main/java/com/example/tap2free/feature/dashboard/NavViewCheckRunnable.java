/*
 * Marks the home item as checked in the fragment's navigation view, and does nothing while navView
 * is null, for example after unbind has cleared it.
 */
package com.example.tap2free.feature.dashboard;

import com.example.tap2free.R;

import com.google.android.material.navigation.NavigationView;

public final class NavViewCheckRunnable implements Runnable {
   public final DashboardFragment fragment;

   public NavViewCheckRunnable(DashboardFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      NavigationView navView = this.fragment.navView;
      if (navView != null) {
         navView.setCheckedItem(R.id.nav_home);
      }
   }
}
