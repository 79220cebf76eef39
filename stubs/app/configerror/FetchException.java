// Stand-in for Firebase Remote Config's server exception (not served).
package app.configerror;

import com.google.firebase.FirebaseException;

public final class FetchException extends FirebaseException {
    public final int httpStatusCode;

    public FetchException(int httpStatusCode, String message, int code) {
        // The code argument is dropped here; Firebase's exception keeps it for getCode().
        super(message);
        this.httpStatusCode = httpStatusCode;
    }
}
