package app.base;

import android.app.Application;

import app.ads.AppComponent;
import appmodule.AppModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import network.NetworkModule;
import setup.ContextModule;

/**
 * Application base that owns the app's one AppComponent, built on first use from its modules.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> new AppComponent(new AppModule(), new ContextModule(this), new NetworkModule()));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
