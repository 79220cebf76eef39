// Stand-in for Firebase Remote Config's fetch-throttled exception (not served).
package app.configerror;

import com.google.firebase.FirebaseException;

/**
 * Unlike Firebase's, this carries no message and no throttle end time.
 */
public final class ThrottledException extends FirebaseException {
}
