/*
 * Binds the dashboard fragment's views ButterKnife-style. The constructor looks up each view in
 * the root view, casts it into the fragment's fields and gives nine clickable views a
 * ButtonClickListener with ids 0 to 8. It keeps those nine views so that unbind can detach their
 * listeners. unbind clears the twelve fragment fields and the kept views, and can run only once.
 */
package com.example.tap2free.feature.dashboard;

import com.example.tap2free.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;
import app.dashboard.presenter.ButtonClickListener;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

public class DashboardFragment_ViewBinding implements Unbinder {
   public DashboardFragment target;
   public View flDisconnectView;
   public View flConnectView;
   public View ivRadarView;
   public View btnResetButtonView;
   public View getProAccountView;
   public View selectServerView;
   public View drawerServerView;
   public View minButtonView;
   public View navIconView;

   public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
      this.target = target;
      // findRequiredView throws when the id is absent from the layout. The text passed names the
      // field and method for that error message.
      View view = Utils.findRequiredView(source, R.id.flDisconnect, "field 'flDisconnect' and method 'onDisconnectButtonClick'");
      // castView throws when the view found is not a Button.
      target.flDisconnect = (Button)Utils.castView(view, R.id.flDisconnect, "field 'flDisconnect'", Button.class);
      this.flDisconnectView = view;
      view.setOnClickListener(new ButtonClickListener(target, 0));
      view = Utils.findRequiredView(source, R.id.flConnect, "field 'flConnect' and method 'onConnectButtonClick'");
      target.flConnect = (MaterialButton)Utils.castView(view, R.id.flConnect, "field 'flConnect'", MaterialButton.class);
      this.flConnectView = view;
      view.setOnClickListener(new ButtonClickListener(target, 1));
      // These views get a field but no click listener, so unbind does not need to keep them.
      target.ivStatus = (ImageView)Utils.castView(Utils.findRequiredView(source, R.id.ivStatus, "field 'ivStatus'"), R.id.ivStatus, "field 'ivStatus'", ImageView.class);
      target.tvStatus = (TextView)Utils.castView(Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'", TextView.class);
      target.pb = (ProgressBar)Utils.castView(Utils.findRequiredView(source, R.id.pb, "field 'pb'"), R.id.pb, "field 'pb'", ProgressBar.class);
      // The view with id btnRefresh is stored as ivRadar without a cast, so it can be of any View
      // type.
      view = Utils.findRequiredView(source, R.id.btnRefresh, "field 'ivRadar' and method 'onRadarButtonClick'");
      target.ivRadar = view;
      this.ivRadarView = view;
      view.setOnClickListener(new ButtonClickListener(target, 2));
      target.pbMap = (ProgressBar)Utils.castView(Utils.findRequiredView(source, R.id.pbMap, "field 'pbMap'"), R.id.pbMap, "field 'pbMap'", ProgressBar.class);
      view = Utils.findRequiredView(source, R.id.btnResetServer, "field 'btnResetButton' and method 'onResetButtonClick'");
      target.btnResetButton = (Button)Utils.castView(view, R.id.btnResetServer, "field 'btnResetButton'", Button.class);
      this.btnResetButtonView = view;
      view.setOnClickListener(new ButtonClickListener(target, 3));
      target.mAdContainer = (RelativeLayout)Utils.castView(Utils.findRequiredView(source, R.id.ads_container, "field 'mAdContainer'"), R.id.ads_container, "field 'mAdContainer'", RelativeLayout.class);
      target.rgProtocol = (RadioGroup)Utils.castView(Utils.findRequiredView(source, R.id.rgProtocol, "field 'rgProtocol'"), R.id.rgProtocol, "field 'rgProtocol'", RadioGroup.class);
      target.drawer = (DrawerLayout)Utils.castView(Utils.findRequiredView(source, R.id.drawer, "field 'drawer'"), R.id.drawer, "field 'drawer'", DrawerLayout.class);
      target.navView = (NavigationView)Utils.castView(Utils.findRequiredView(source, R.id.navView, "field 'navView'"), R.id.navView, "field 'navView'", NavigationView.class);
      // Views bound only for a method get a listener but no fragment field.
      view = Utils.findRequiredView(source, R.id.tvResetMessage, "method 'onGetProAccountClick'");
      this.getProAccountView = view;
      view.setOnClickListener(new ButtonClickListener(target, 4));
      view = Utils.findRequiredView(source, R.id.btnSelect, "method 'onSelectServerButtonClick'");
      this.selectServerView = view;
      view.setOnClickListener(new ButtonClickListener(target, 5));
      // Two views, ids 5 and 6, share the same method description but get separate listener ids.
      view = Utils.findRequiredView(source, R.id.llSelectedServer, "method 'onSelectServerButtonClick'");
      this.drawerServerView = view;
      view.setOnClickListener(new ButtonClickListener(target, 6));
      view = Utils.findRequiredView(source, R.id.btnMin, "method 'onMinButtonClick'");
      this.minButtonView = view;
      view.setOnClickListener(new ButtonClickListener(target, 7));
      view = Utils.findRequiredView(source, R.id.btnMenu, "method 'onNavIconClick'");
      this.navIconView = view;
      view.setOnClickListener(new ButtonClickListener(target, 8));
   }

   @Override
   public final void unbind() {
      DashboardFragment target = this.target;
      // A null target means unbind already ran, so a second call throws IllegalStateException.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The target is cleared first, which is what makes any later call fail.
         this.target = null;
         target.flDisconnect = null;
         target.flConnect = null;
         target.ivStatus = null;
         target.tvStatus = null;
         target.pb = null;
         target.ivRadar = null;
         target.pbMap = null;
         target.btnResetButton = null;
         target.mAdContainer = null;
         target.rgProtocol = null;
         target.drawer = null;
         target.navView = null;
         // Each listener is removed before its view reference is dropped, so the views no longer
         // hold ButtonClickListener objects that point at the fragment.
         this.flDisconnectView.setOnClickListener(null);
         this.flDisconnectView = null;
         this.flConnectView.setOnClickListener(null);
         this.flConnectView = null;
         this.ivRadarView.setOnClickListener(null);
         this.ivRadarView = null;
         this.btnResetButtonView.setOnClickListener(null);
         this.btnResetButtonView = null;
         this.getProAccountView.setOnClickListener(null);
         this.getProAccountView = null;
         this.selectServerView.setOnClickListener(null);
         this.selectServerView = null;
         this.drawerServerView.setOnClickListener(null);
         this.drawerServerView = null;
         this.minButtonView.setOnClickListener(null);
         this.minButtonView = null;
         this.navIconView.setOnClickListener(null);
         this.navIconView = null;
      }
   }
}
