/*
 * Presenter for the filter screen that only keeps the context handed to it.
 */
package screens;

import android.content.Context;

import app.mvp.BasePresenter;

/**
 * Presenter of the filter screen. The fragment lists the installed apps through its context.
 */
public final class FilterPresenter extends BasePresenter {
    public final Context context;

    public FilterPresenter(Context context) {
        this.context = context;
    }
}
