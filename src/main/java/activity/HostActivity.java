package activity;

import android.app.Application;

/**
 * An activity hosting retained components; they are built from its application's component.
 */
public interface HostActivity {
    Application getApplication();
}
