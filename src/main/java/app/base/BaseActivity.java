/*
 * Base activity that ties each screen to an injected component and applies two stored preferences.
 * The component manager is created lazily under a lock and serves generatedComponent,
 * initInjection and ViewModel creation. The key_eng flag in the preference_setting store is reread
 * on every attachBaseContext, createConfigurationContext and onConfigurationChanged call. When it
 * is set, the configuration is passed through LocaleHelper.withLocale with "us" and "en". onCreate
 * runs initInjection, which is where super.onCreate happens, then sets the orientation from
 * KEY_ALWAYS_VERTICAL_LAYOUT; onDestroy clears the creation extras on the retained holder.
 */
package app.base;

import android.content.pm.ActivityInfo;
import activity.HostActivity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.measurement.internal.p_2;

import compat.CompatActivity;

import component.ActivityComponentManager;
import component.RetainedComponent;

import app.ads.ActivityComponent;

import app.glue.LifecycleDispatcher;

import factory.ActivityEntryPoint;
import factory.InjectingFactory;

import holder.ExtrasHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Objects;

import locale.LocaleHelper;

import dagger.hilt.EntryPoints;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

public abstract class BaseActivity extends CompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Written once under componentLock; volatile so the unlocked first check in componentManager
     * sees a fully built manager.
     */
    public volatile ActivityComponentManager componentCache;
    /**
     * Holder taken from the retained component and kept so onDestroy can clear its extras; it
     * stays null when the application does not implement GeneratedComponentManager.
     */
    public ExtrasHolder creationComponent;
    public final Object componentLock = new Object();

    public BaseActivity() {
        // Registered in the constructor so the listener is in place before any context becomes
        // available.
        this.addOnContextAvailableListener(new LifecycleDispatcher(this, 3));
        new Gson();
    }

    @Override
    public final void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "newBase");
        // Preferences are read from the incoming base context, because the activity's own context
        // is not attached yet at this point.
        if (!base.getSharedPreferences("preference_setting", Context.MODE_PRIVATE).getBoolean("key_eng", false)) {
            super.attachBaseContext(base);
        } else {
            Configuration configuration = base.getResources().getConfiguration();
            Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
            Configuration config = LocaleHelper.withLocale(configuration, "us", "en");
            // The replacement context is created only on API 25 (N_MR1) and above; on older
            // versions the original base is attached unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                Context createConfigurationContext = base.createConfigurationContext(config);
                Intrinsics.checkNotNullExpressionValue(createConfigurationContext, "createConfigurationContext(...)");
                base = createConfigurationContext;
            }
            super.attachBaseContext(base);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().activityComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the locked check stops two threads from both creating one.
        if (componentCache == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = new ActivityComponentManager(this);
                }
            }
        }
        return componentCache;
    }

    @Override
    public final Context createConfigurationContext(Configuration overrideConfiguration) {
        Intrinsics.checkNotNullParameter(overrideConfiguration, "overrideConfiguration");
        Context context;
        if (getSharedPreferences("preference_setting", Context.MODE_PRIVATE).getBoolean("key_eng", false)) {
            context = super.createConfigurationContext(LocaleHelper.withLocale(overrideConfiguration, "us", "en"));
        } else {
            context = super.createConfigurationContext(overrideConfiguration);
        }
        Intrinsics.checkNotNull(context);
        return context;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        ActivityEntryPoint activityComponent = (ActivityEntryPoint) EntryPoints.get(this, ActivityEntryPoint.class);
        ((ActivityComponent) activityComponent).getClass();
        p_2 factoryDelegate = new p_2(21);
        // Objects.requireNonNull turns a null default factory into a NullPointerException;
        // otherwise the default factory is wrapped, together with the delegate, in an
        // InjectingFactory.
        return new InjectingFactory(Objects.requireNonNull(defaultViewModelProviderFactory), factoryDelegate);
    }

    public final void initInjection(Bundle savedInstanceState) {
        // super.onCreate runs here rather than in onCreate, so a subclass that overrides onCreate
        // without calling this class's onCreate also skips the framework's onCreate.
        super.onCreate(savedInstanceState);
        // Only when the application implements GeneratedComponentManager is the retained holder
        // fetched; otherwise creationComponent stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentManager retainedManager = (ActivityComponentManager) componentManager().host;
            ExtrasHolder holder = ((RetainedComponent) ActivityComponentManager.retainedProvider(retainedManager.owner, (HostActivity) retainedManager.host).get()).holder;
            this.creationComponent = holder;
            // Extras are filled only when empty, so a holder that survives recreation keeps its
            // extras until onDestroy nulls them.
            if (holder.extras == null) {
                holder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    public abstract void inject();

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        if (!getSharedPreferences("preference_setting", Context.MODE_PRIVATE).getBoolean("key_eng", false)) {
            super.onConfigurationChanged(newConfig);
        } else {
            super.onConfigurationChanged(LocaleHelper.withLocale(newConfig, "us", "en"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initInjection(savedInstanceState);
        // When KEY_ALWAYS_VERTICAL_LAYOUT is true the orientation is SENSOR_PORTRAIT; when it is
        // false or absent the orientation is USER.
        setRequestedOrientation(getSharedPreferences("preference_setting", Context.MODE_PRIVATE).getBoolean("KEY_ALWAYS_VERTICAL_LAYOUT", false) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExtrasHolder holder = this.creationComponent;
        // Null when initInjection skipped the holder; nulling the extras lets the next
        // initInjection store fresh ones.
        if (holder != null) {
            holder.extras = null;
        }
    }
}
