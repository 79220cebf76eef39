/*
 * Shows a one-button dialog that asks the user to rate the app on its store page.
 */
package com.example.tap2free.feature.navigation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.example.tap2free.R;
import com.google.android.material.button.MaterialButton;

import offer.FocusStrokeListener;

/**
 * Support-us dialog (drawer item, every 10th connect): its button opens the app's store page to
 * rate it.
 */
public class SupportUsDialog extends Dialog {
    public static int requestCode;
    public MaterialButton btnRateOnGooglePlay;

    public SupportUsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_support_us);
        // Binding has to follow setContentView, because it looks up btnRateOnGooglePlay in the
        // inflated layout.
        ButterKnife.bind(this);
        btnRateOnGooglePlay.setOnFocusChangeListener(new FocusStrokeListener(5));
    }

    public void onRateUsButtonClick() {
        Context context = getContext();
        // The store link is built from the running package name, so each build variant opens its
        // own listing.
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        // The dialog is dismissed after the launch, so it is gone when the user comes back.
        dismiss();
    }
}
