/*
 * Performs one-time field injection for an activity. The kind fixed in the constructor decides
 * which activity type this instance is and which values it copies out of the shared AppComponent
 * reached through generatedComponent(). The injected flag turns repeat calls to inject() into
 * no-ops, so the fields are assigned at most once. Kind 0 casts this to SplashActivity and any
 * other kind casts it to BannerActivity, so a subclass whose kind does not match its real type
 * fails with a ClassCastException.
 */
package app.glue;

import android.content.Context;

import app.ads.AppComponent;
import app.ads.ActivityComponent;
import app.base.BaseActivity;
import app.billing.BannerInjector;
import dagger.internal.Preconditions;

import com.example.tap2free.feature.banner.BannerActivity;
import com.example.tap2free.feature.splash.SplashActivity;

import com.google.gson.Gson;

public abstract class InjectedActivity extends BaseActivity {
    /**
     * Set before any field is assigned, so a second inject() call returns at once even if the
     * first call threw partway through.
     */
    public boolean injected;
    /**
     * 0 selects the splash path; every other value, including negatives, selects the banner path.
     */
    public final int kind;

    public InjectedActivity(int kind) {
        this.kind = kind;
    }

    // Field injection for the splash screen (kind 0) and the banner screen
    @Override
    public final void inject() {
        switch (this.kind) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    SplashInjector injector = (SplashInjector) generatedComponent();
                    SplashActivity splashActivity = (SplashActivity) this;
                    AppComponent component = ((ActivityComponent) injector).appComponent;
                    splashActivity.dataSource = component.configRepositoryProvider.get();
                    Gson jsonConverter = (Gson) component.gsonProvider.get();
                    splashActivity.settings = component.settingsStoreProvider.get();
                    splashActivity.prefs = component.appStatusStoreProvider.get();
                    Context context = component.contextModule.applicationContext;
                    // Throws if the module's application context is null, before that null can
                    // reach the activity field.
                    Preconditions.checkNotNullFromProvides(context);
                    splashActivity.context = context;
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    BannerInjector injector = (BannerInjector) generatedComponent();
                    BannerActivity bannerActivity = (BannerActivity) this;
                    AppComponent component2 = ((ActivityComponent) injector).appComponent;
                    bannerActivity.settingsRepository = component2.configRepositoryProvider.get();
                    bannerActivity.statusSource = component2.appStatusStoreProvider.get();
                }
                return;
        }
    }
}
