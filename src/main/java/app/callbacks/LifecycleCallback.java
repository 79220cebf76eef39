package app.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.lifecycle.LifecycleEvent;

/**
 * Runs when an activity's context becomes available (before its onCreate goes on).
 */
public interface LifecycleCallback extends OnContextAvailableListener {
    void dispatch(LifecycleEvent event);

    @Override
    default void onContextAvailable(Context context) {
        dispatch(new LifecycleEvent(context));
    }
}
