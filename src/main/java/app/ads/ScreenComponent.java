/*
 * Fragment-scoped component made from the app, retained and activity components. It keeps the app
 * and activity components and owns one provider, which builds a RemoveAdPresenter on first use and
 * returns that same presenter afterwards.
 */
package app.ads;

import app.base.BaseDialogInjector;
import app.dashboard.presenter.DashboardInjector;
import app.removead.RemoveAdInjector;
import app.servers.ServerListInjector;
import com.example.tap2free.feature.faq.FaqInjector;
import dagger.hilt.internal.GeneratedComponent;
import exit.ExitAlertInjector;
import nav.NavFragmentInjector;
import pages.PageInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import scopes.FragmentScope;
import settings.SettingsInjector;

public final class ScreenComponent implements BaseDialogInjector, DashboardInjector, FaqInjector, NavFragmentInjector, PageInjector, RemoveAdInjector, ServerListInjector, SettingsInjector, ExitAlertInjector, FragmentScope, GeneratedComponent {
    public final AppComponent appComponent;
    public final ActivityComponent component;
    public final Provider removeAdPresenterProvider;

    public ScreenComponent(AppComponent appComponent, ComponentImpl componentImpl, ActivityComponent viewComponent) {
        this.appComponent = appComponent;
        this.component = viewComponent;
        // The DoubleCheck wrapper lives in this instance, so each ScreenComponent has its own
        // presenter, while all of them share the app's one ConfigRepository.
        this.removeAdPresenterProvider = DoubleCheck.provider(new RemoveAdPresenterProvider(appComponent));
    }
}
