package n0;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/**
 * AndroidX's FragmentResultListener as the app implements it: a gets the result bundle and its key.
 */
public interface Z_2 extends FragmentResultListener {
    void a(Bundle result, String requestKey);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        a(result, requestKey);
    }
}
