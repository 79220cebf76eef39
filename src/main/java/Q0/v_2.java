package Q0;

import androidx.transition.Transition;

/**
 * A transition (androidx.transition's).
 */
public abstract class v_2 extends Transition {
}
