// Stand-in for work-multiprocess's IListenableWorkerImpl (not served).
package app.remote;

import android.os.IInterface;

/**
 * Only the descriptor is declared; the library interface also has startWork and interrupt.
 */
public interface IListenableWorkerImpl extends IInterface {
    String DESCRIPTOR = "androidx.work.multiprocess.IListenableWorkerImpl";
}
