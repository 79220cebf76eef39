/*
 * Builds a new RemoveAdPresenter from the app's cached ConfigRepository on each get(); the
 * DoubleCheck wrapper in ScreenComponent keeps only the first one.
 */
package app.ads;

import app.removead.RemoveAdPresenter;
import javax.inject.Provider;

public final class RemoveAdPresenterProvider implements Provider {
    public final AppComponent appComponent;

    public RemoveAdPresenterProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new RemoveAdPresenter(this.appComponent.configRepositoryProvider.get());
    }
}
