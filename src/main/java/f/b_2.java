package f;

import androidx.activity.result.ActivityResultCallback;

/**
 * AndroidX's ActivityResultCallback under its obfuscated name.
 */
public interface b_2 extends ActivityResultCallback {
}
