package app.background;

import androidx.transition.Transition;

/**
 * Tells a transition's listener one event (androidx.transition's TransitionNotification, which
 * the library keeps package-private).
 */
public interface TransitionNotification {
    void notifyListener(Transition.TransitionListener listener, Transition transition, boolean reversed);
}
