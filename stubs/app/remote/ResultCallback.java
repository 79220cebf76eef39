// Stand-in for work-multiprocess's IWorkManagerImplCallback (not served).
package app.remote;

import android.os.IInterface;

/**
 * Unlike IWorkManagerImplCallback, it declares no onSuccess or onFailure.
 */
public interface ResultCallback extends IInterface {
}
