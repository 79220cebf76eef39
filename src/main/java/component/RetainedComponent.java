/*
 * Is a ViewModel, so it survives configuration changes along with its store; the extras holder is
 * created once per instance.
 */
package component;

import androidx.lifecycle.ViewModel;

import app.ads.ComponentImpl;
import holder.ExtrasHolder;

/**
 * Keeps an activity's retained component, and the holder of its creation extras, across
 * configuration changes.
 */
public final class RetainedComponent extends ViewModel {
    public final ComponentImpl component;
    public final ExtrasHolder holder = new ExtrasHolder();

    public RetainedComponent(ComponentImpl component) {
        this.component = component;
    }
}
