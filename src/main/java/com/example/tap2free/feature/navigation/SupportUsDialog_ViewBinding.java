/*
 * Binds the rate button of SupportUsDialog and attaches a ButtonActionListener with selector 2,
 * keeping the view in a field so unbind can detach that listener; unbind may run only once.
 */
package com.example.tap2free.feature.navigation;

import app.servers.ButtonActionListener;

import android.view.View;

import butterknife.Unbinder;

import com.example.tap2free.R;
import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

public class SupportUsDialog_ViewBinding implements Unbinder {
    public SupportUsDialog target;
    public View rateButtonView;

    public SupportUsDialog_ViewBinding(final SupportUsDialog supportUsDialog, View view) {
        this.target = supportUsDialog;
        // Throws if the id is absent, and castView then throws unless the view is a
        // MaterialButton.
        View rateButton = Utils.findRequiredView(view, R.id.btnRateOnGooglePlay, "field 'btnRateOnGooglePlay' and method 'onRateUsButtonClick'");
        supportUsDialog.btnRateOnGooglePlay = (MaterialButton) Utils.castView(rateButton, R.id.btnRateOnGooglePlay, "field 'btnRateOnGooglePlay'", MaterialButton.class);
        this.rateButtonView = rateButton;
        rateButton.setOnClickListener(new ButtonActionListener(supportUsDialog, 2));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        SupportUsDialog supportUsDialog = this.target;
        if (supportUsDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        supportUsDialog.btnRateOnGooglePlay = null;
        // The listener is cleared through the stored view, because the dialog's button field was
        // nulled just above.
        this.rateButtonView.setOnClickListener(null);
        this.rateButtonView = null;
    }
}
