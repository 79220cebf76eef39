package app.ads;

import app.base.BaseDialogInjector;
import app.dashboard.presenter.SelectLocationInjector;
import app.removead.RemoveAdInjector;
import app.servers.ServerListInjector;
import com.example.tap2free.feature.faq.FaqViewContract;
import component.ComponentMarker;
import exit.ExitAlertInjector;
import offer.OfferFragmentInjector;
import screens.ComponentHolder;
import provide.Caching;
import provide.InstanceSource;
import scopes.FragmentScope;
import settings.SettingsInjector;

/**
 * Fragment-level component. It keeps the app component and the view component it belongs to.
 */
public final class ScreenComponent implements BaseDialogInjector, SelectLocationInjector, FaqViewContract, OfferFragmentInjector, ComponentHolder, RemoveAdInjector, ServerListInjector, SettingsInjector, ExitAlertInjector, FragmentScope, ComponentMarker {
    public final AppComponent appComponent;
    public final ViewComponent component;
    public final InstanceSource lazyProvider;

    public ScreenComponent(AppComponent appComponent, ComponentImpl componentImpl, ViewComponent viewComponent) {
        this.appComponent = appComponent;
        this.component = viewComponent;
        // Each ScreenComponent wraps its own RemoveAdPresenter provider, which is built from the
        // app component.
        this.lazyProvider = Caching.cached(new RepositoryProvider(appComponent));
    }
}
