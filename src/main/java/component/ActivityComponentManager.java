/*
 * Builds an activity's component lazily from a retained component kept in the activity's
 * ViewModelStore. The one-argument constructor pairs the outer manager with an inner one whose
 * owner and host are both the activity. activityComponent reads that inner pair to find or create
 * the retained component, then wraps it. Only managers built this way may call activityComponent.
 */
package component;

import android.app.Activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import activity.HostActivity;
import app.ads.AppComponent;
import app.ads.ComponentImpl;
import app.ads.ActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import javax.inject.Provider;

/**
 * Builds an activity's component once. Its host is the retained manager, whose owner keeps the
 * retained component in the activity's ViewModelStore across configuration changes.
 */
public final class ActivityComponentManager {
    public final Object owner;
    public final Object host;
    public ActivityComponent component;

    public ActivityComponentManager(Activity activity) {
        this(activity, new ActivityComponentManager(activity, activity));
    }

    public ActivityComponentManager(Object owner, Object host) {
        this.owner = owner;
        this.host = host;
    }

    /**
     * Synchronized, so two threads asking at the same moment build only one component.
     */
    public final synchronized Object activityComponent() {
        if (component == null) {
            ActivityComponentManager retainedManager = (ActivityComponentManager) host;
            ComponentImpl retained = ((RetainedComponent) retainedProvider(retainedManager.owner, (HostActivity) retainedManager.host).get()).component;
            component = new ActivityComponent(retained.appComponent, retained);
        }
        return component;
    }

    // The retained component is created from the app component on the activity's first start.
    public static Provider<RetainedComponent> retainedProvider(Object owner, HostActivity host) {
        AppComponent appComponent = (AppComponent) ((GeneratedComponentManager<?>) host.getApplication()).generatedComponent();
        // The factory runs only when the store has no RetainedComponent yet; later gets, e.g.
        // after a rotation, return the stored one.
        ViewModelProvider provider = new ViewModelProvider((ViewModelStoreOwner) owner, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new RetainedComponent(new ComponentImpl(appComponent));
            }
        });
        return () -> provider.get(RetainedComponent.class);
    }
}
