/*
 * Activity-level component that joins its two parents, the app-wide AppComponent and the retained
 * ComponentImpl. Both are supplied to the constructor and kept in final fields. It adds no
 * providers of its own, and self refers back to this instance.
 */
package app.ads;

import app.billing.BannerInjector;
import app.glue.SplashInjector;
import choice.SingleChoiceInjector;
import dagger.hilt.internal.GeneratedComponent;
import entrypoints.ActivityEntry;
import country.CountryInjector;
import navhost.NavHostInjector;
import scopes.ActivityScope;

public final class ActivityComponent implements SplashInjector, CountryInjector, NavHostInjector, SingleChoiceInjector, BannerInjector, ActivityScope, ActivityEntry, GeneratedComponent {
    public final ComponentImpl activityComponent;
    public final AppComponent appComponent;
    public final ActivityComponent self = this;

    public ActivityComponent(AppComponent appComponent, ComponentImpl componentImpl) {
        this.appComponent = appComponent;
        this.activityComponent = componentImpl;
    }
}
