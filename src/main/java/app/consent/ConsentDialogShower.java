/*
 * Contract that takes a host activity and a ConsentListener in order to show consent UI.
 */
package app.consent;

import android.app.Activity;

public interface ConsentDialogShower {
    void show(Activity hostActivity, ConsentListener listener);
}
