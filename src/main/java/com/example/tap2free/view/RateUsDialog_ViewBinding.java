/*
 * Looks up the required rating bar in the source view by id and type; the field name is used only
 * in the lookup's failure message. unbind throws IllegalStateException saying the bindings are
 * already cleared.
 */
package com.example.tap2free.view;

import android.view.View;

import butterknife.Unbinder;

import com.example.tap2free.R;

import butterknife.internal.Utils;

public class RateUsDialog_ViewBinding implements Unbinder {

    public RateUsDialog_ViewBinding(RateUsDialog target, View source) {
        CustomRatingBar ratingBar = (CustomRatingBar) Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", CustomRatingBar.class);
        throw null;
    }

    @Override
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
