/*
 * Forwards a lifecycle event to the host it was built for. It acts only on the kind given at
 * construction and never reads the event. Kinds 0, 2 to 5 and any other unlisted value cast the
 * host to one specific activity type and call its inject(), so the kind must match the host's real
 * class or the cast fails. Kind 1 instead runs theme setup, consumes the saved state stored under
 * the appcompat key, and then finishes the theme.
 */
package app.glue;

import app.base.BaseActivity;
import app.callbacks.LifecycleCallback;
import app.lifecycle.LifecycleEvent;
import app.theme.ThemeManager;
import app.theme.ThemedHost;

import com.example.tap2free.feature.banner.BannerActivity;
import com.example.tap2free.feature.countries.CountriesActivity;
import com.example.tap2free.feature.country.CountryActivity;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.example.tap2free.feature.splash.SplashActivity;

public final class LifecycleDispatcher implements LifecycleCallback {
    public final int kind;
    public final ThemedHost target;

    public LifecycleDispatcher(ThemedHost themedHost, int kind) {
        this.kind = kind;
        this.target = themedHost;
    }

    @Override
    public final void dispatch(LifecycleEvent lifecycleEvent) {
        switch (this.kind) {
            case 0:
                ((SplashActivity) this.target).inject();
                return;
            case 1:
                ThemedHost targetObj = this.target;
                ThemeManager themeManager = targetObj.getThemeManager();
                themeManager.setup();
                // Consuming the key removes that saved bundle from the registry, so a later read
                // of the same key returns nothing. The call sits between setup and finish.
                targetObj.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                themeManager.finish();
                return;
            case 2:
                ((BannerActivity) this.target).inject();
                return;
            case 3:
                ((BaseActivity) this.target).inject();
                return;
            case 4:
                ((CountriesActivity) this.target).inject();
                return;
            case 5:
                ((CountryActivity) this.target).inject();
                return;
            // Every unlisted kind, not just 6, lands here and assumes the host is a
            // NavigationActivity.
            default:
                ((NavigationActivity) this.target).inject();
                return;
        }
    }
}
