/*
 * An ApiException for install errors. Its Status carries the code and the message "Install
 * Error(code): details", where the details are looked up from the code.
 */
package app.install;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Locale;

import com.google.android.play.core.install.model.zza;

public final class InstallException extends ApiException {
    public InstallException(int statusCode) {
        super(new Status(statusCode, formatMessage(statusCode)));
        // super must run first, so the Status is built before the check; a code of 0 is still
        // rejected.
        if (statusCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    public InstallException(Status status) {
        super(status);
    }

    private static String formatMessage(int statusCode) {
        Locale locale = Locale.getDefault();
        String details;
        details = zza.zza(statusCode);

        return String.format(locale, "Install Error(%d): %s", statusCode, details);
    }
}
