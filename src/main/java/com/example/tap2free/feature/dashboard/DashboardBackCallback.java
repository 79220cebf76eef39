/*
 * Handles Back on the dashboard. An open drawer is closed first. Otherwise, on a TV the first
 * press only shows a toast, and any later press finishes the activity. On other devices a press
 * finishes the activity straight away.
 */
package com.example.tap2free.feature.dashboard;

import com.example.tap2free.R;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import core.BackCallback;
import app.vpn.util.DeviceUtils;

public final class DashboardBackCallback extends BackCallback {
   public final DashboardFragment fragment;

   public DashboardBackCallback(DashboardFragment fragment) {
      super(true);
      this.fragment = fragment;
   }

   @Override
   public final void onBack() {
      DashboardFragment fragment = this.fragment;
      DrawerLayout drawer = fragment.drawer;
      if (drawer != null) {
         if (drawer.isDrawerOpen(GravityCompat.START)) {
            fragment.drawer.closeDrawers();
            return;
         }
      }

      boolean television = DeviceUtils.isTelevision(fragment.requireContext());
      // For example, on a TV with resumeCount at 0, the first press raises it to 1 and shows the
      // toast, and the second press finishes the activity.
      if (fragment.resumeCount != 0 || !television) {
         fragment.requireActivity().finish();
      } else {
         fragment.resumeCount++;
         fragment.showToastRes(R.string.press_back_again);
      }
   }
}
