package F3;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * A task's failure listener (Play services' OnFailureListener) in the form the app implements.
 */
public interface e_2 extends OnFailureListener {
    void c(Exception exception);

    @Override
    default void onFailure(Exception exception) {
        c(exception);
    }
}
