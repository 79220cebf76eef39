package checks;

import io.reactivex.functions.Action;

/**
 * An RxJava Action that does nothing (the completion callback nobody needs).
 */
public final class EmptyAction implements Action {

    @Override
    public void run() {
    }
}
