package com.example.tap2free.feature.navigation;

import android.view.View;
import android.widget.TextView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.example.tap2free.R;

/**
 * Binds NavigationActivity's view fields to views under the given root. unbind() clears them so
 * the activity no longer holds references to those views.
 */
public class NavigationActivity_ViewBinding implements Unbinder {
    public NavigationActivity target;

    public NavigationActivity_ViewBinding(NavigationActivity navigationActivity, View view) {
        this.target = navigationActivity;
        navigationActivity.loadingView = ViewFinder.findView(view, R.id.loadingView, "field 'loadingView'");
        navigationActivity.loadingText = (TextView) ViewFinder.castView(ViewFinder.findView(view, R.id.loadingText, "field 'loadingText'"), R.id.loadingText, "field 'loadingText'", TextView.class);
        navigationActivity.containerView = ViewFinder.findView(view, R.id.container, "field 'containerView'");
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        NavigationActivity navigationActivity = this.target;
        // Only one unbind is allowed. The first call nulls target, so a second call throws here.
        if (navigationActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        navigationActivity.loadingView = null;
        navigationActivity.loadingText = null;
        navigationActivity.containerView = null;
    }
}
