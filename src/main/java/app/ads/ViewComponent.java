package app.ads;

import choice.SingleChoiceInjector;
import dagger.hilt.internal.GeneratedComponent;
import entrypoints.ActivityEntry;
import extras.ExtrasInjector;
import country.CountryInjector;
import launch.LaunchInjector;
import navhost.NavHostInjector;
import scopes.ActivityScope;

/**
 * Activity-level component. It holds the app component and the retained component it was built
 * from.
 */
public final class ViewComponent implements LaunchInjector, CountryInjector, NavHostInjector, SingleChoiceInjector, ExtrasInjector, ActivityScope, ActivityEntry, GeneratedComponent {
    public final ComponentImpl activityComponent;
    public final AppComponent appComponent;
    public final ViewComponent self = this;

    /**
     * Both parents are stored as given, and nothing is created here.
     */
    public ViewComponent(AppComponent appComponent, ComponentImpl componentImpl) {
        this.appComponent = appComponent;
        this.activityComponent = componentImpl;
    }
}
