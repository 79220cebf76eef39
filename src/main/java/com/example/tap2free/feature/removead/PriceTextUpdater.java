/*
 * Writes one billing price into a RemoveAdFragment text view chosen by type: 0 formats the price
 * into the remove_ad_pkg_text_2 string, 1 and 2 copy it unchanged into the one-month and six-month
 * views, and any other value turns it into a per-month figure. The fragment is read from the
 * listener when run executes. Each target view is null-checked, so a run after the views are
 * unbound writes nothing.
 */
package com.example.tap2free.feature.removead;

import app.removead.BillingSetupListener;

import logging.AppLogger;
import timber.log.Timber;

import android.widget.TextView;

import com.example.tap2free.R;

public final class PriceTextUpdater implements Runnable {
    public final int type;
    public final BillingSetupListener holder;
    public final String text;

    public PriceTextUpdater(BillingSetupListener billingSetupListener, String price, int type) {
        this.type = type;
        this.holder = billingSetupListener;
        this.text = price;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String price = this.text;
        BillingSetupListener billingSetupListener = this.holder;
        switch (this.type) {
            case 0:
                RemoveAdFragment removeAdFragment = billingSetupListener.fragment;
                TextView oneMonthPrice2View = removeAdFragment.tvOneMonthPrice2;
                if (oneMonthPrice2View != null) {
                    oneMonthPrice2View.setText(removeAdFragment.getString(R.string.remove_ad_pkg_text_2, price));
                    break;
                }
                break;
            case 1:
                TextView oneMonthPriceView = billingSetupListener.fragment.tvOneMonthPrice;
                if (oneMonthPriceView != null) {
                    oneMonthPriceView.setText(price);
                    break;
                }
                break;
            case 2:
                TextView sixMonthPriceView = billingSetupListener.fragment.tvSixMonthPrice;
                if (sixMonthPriceView != null) {
                    sixMonthPriceView.setText(price);
                    break;
                }
                break;
            default:
                RemoveAdFragment fragment = billingSetupListener.fragment;
                // Example: "59,99 USD" splits into ["59,99", "USD"], the comma becomes a dot, and
                // 59.99 / 6 = 9.9983 formats to 10.00 in the default locale, giving "(10.00 USD"
                // plus the per_month text and ")".
                String[] parts = price.split("\\s+");
                String monthPrice = "";
                try {
                    // amount first, then currency
                    if (fragment.getActivity() != null) {
                        monthPrice = "(" + String.format("%.2f", Double.valueOf(Double.parseDouble(parts[0].replaceAll(",", ".")) / 6.0d)) + " " + parts[1] + fragment.getActivity().getString(R.string.per_month) + ")";
                    }
                } catch (Exception e) {
                    Timber.tag("RemoveAdFragment");
                    e.toString();
                    AppLogger.trace();
                    try {
                        // currency first, then amount
                        if (fragment.getActivity() != null) {
                            // For "USD 59,99" the first parse fails on "USD", so this attempt
                            // swaps the roles of the two parts and yields the same "(10.00
                            // USD...)".
                            monthPrice = "(" + String.format("%.2f", Double.valueOf(Double.parseDouble(parts[1].replaceAll(",", ".")) / 6.0d)) + " " + parts[0] + fragment.getActivity().getString(R.string.per_month) + ")";
                        }
                    } catch (Exception retryError) {
                        Timber.tag("RemoveAdFragment");
                        retryError.toString();
                        AppLogger.trace();
                    }
                }
                // If both attempts fail, for example when the price has no space so parts[1] does
                // not exist, or when the activity is gone, monthPrice stays empty and the view is
                // cleared.
                TextView monthPriceTextView = fragment.tvMonthPriceText;
                if (monthPriceTextView != null) {
                    monthPriceTextView.setText(monthPrice);
                    break;
                }
                break;
        }
    }
}
