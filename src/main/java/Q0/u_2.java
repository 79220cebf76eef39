package Q0;

/**
 * Tells a transition's listener one event (androidx.transition's TransitionNotification, which
 * the library keeps package-private).
 */
public interface u_2 {
    void d(t_2 listener, v_2 transition, boolean reversed);
}
