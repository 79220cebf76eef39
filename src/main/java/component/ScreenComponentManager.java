/*
 * Builds a fragment's component lazily from its activity's component and reuses it on later calls.
 */
package component;

import androidx.fragment.app.Fragment;

import app.ads.ScreenComponent;
import app.ads.ActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Builds a fragment's component (its ScreenComponent) once, from its activity's component.
 */
public final class ScreenComponentManager {
    public final Fragment fragment;
    public ScreenComponent component;

    public ScreenComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    public final synchronized Object fragmentComponent() {
        if (component == null) {
            // The fragment must be attached to an activity whose generated component is an
            // ActivityComponent; otherwise the null activity or this cast throws.
            ActivityComponent activityComponent = (ActivityComponent) ((GeneratedComponentManager<?>) fragment.getActivity()).generatedComponent();
            component = new ScreenComponent(activityComponent.appComponent, activityComponent.activityComponent, activityComponent);
        }
        return component;
    }
}
