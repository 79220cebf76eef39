/*
 * Binds NavigationActivity's loading overlay, its text and the content container from a root view,
 * and clears all three again on unbind.
 */
package com.example.tap2free.feature.navigation;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.example.tap2free.R;

public class NavigationActivity_ViewBinding implements Unbinder {
    public NavigationActivity target;

    /**
     * Each lookup throws if the id is missing from the view tree, and loadingText also throws
     * unless that view is a TextView, so the layout must hold all three ids.
     */
    public NavigationActivity_ViewBinding(NavigationActivity navigationActivity, View view) {
        this.target = navigationActivity;
        navigationActivity.loadingView = Utils.findRequiredView(view, R.id.loadingView, "field 'loadingView'");
        navigationActivity.loadingText = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.loadingText, "field 'loadingText'"), R.id.loadingText, "field 'loadingText'", TextView.class);
        navigationActivity.containerView = Utils.findRequiredView(view, R.id.container, "field 'containerView'");
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        NavigationActivity navigationActivity = this.target;
        // A second unbind fails fast instead of silently clearing nothing.
        if (navigationActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        navigationActivity.loadingView = null;
        navigationActivity.loadingText = null;
        navigationActivity.containerView = null;
    }
}
