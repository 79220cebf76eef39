/*
 * RxJava consumer that writes a private server count into the remove-ad screen's tvPrivateServers
 * text through the remove_ad_pkg_text_3 string.
 */
package com.example.tap2free.feature.removead;

import app.removead.RemoveAdPresenter;
import app.removead.RemoveAdContract;

import io.reactivex.functions.Consumer;

import com.example.tap2free.R;

public final class PrivateServersCountUpdater implements Consumer {
    public final RemoveAdPresenter presenter;

    public PrivateServersCountUpdater(RemoveAdPresenter removeAdPresenter) {
        this.presenter = removeAdPresenter;
    }

    @Override
    public final void accept(Object value) {
        // The emitted value must be an Integer; anything else fails with ClassCastException.
        Integer count = (Integer) value;
        RemoveAdPresenter removeAdPresenter = this.presenter;
        // The update is skipped while no view is attached, and an attached view is assumed to be a
        // RemoveAdFragment.
        if (removeAdPresenter.isViewAttached()) {
            RemoveAdContract removeAdContract = (RemoveAdContract) removeAdPresenter.view;
            RemoveAdFragment removeAdFragment = (RemoveAdFragment) removeAdContract;
            removeAdFragment.tvPrivateServers.setText(removeAdFragment.getString(R.string.remove_ad_pkg_text_3, count));
        }
    }
}
