package core;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/**
 * Lets a screen draw behind the system bars; its views take the insets themselves.
 */
public final class Injector {
    public static void inject(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
