/*
 * Packs many unrelated callbacks into one class, with the int kind, fixed at construction,
 * choosing the branch in each method that switches on it. The branches decode binary-image and
 * report JSON, turn stored work rows into WorkInfo lists, read transport contexts from SQLite,
 * serialize reports to bytes, build Firebase components, forward transition events and copy window
 * insets into view margins. accept, attachCompleter, onFailure and then ignore kind and act the
 * same for every instance. A kind listed in one method's switch reaches the default branch of
 * every other switching method. Apart from kind, the only state touched is the static
 * LibraryVersionRegistrar.instance, which create sets lazily.
 */
package app.background;

import com.google.android.gms.tasks.OnFailureListener;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.transition.Transition;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import com.example.tap2free.App;
import com.example.tap2free.data.api.ConfigResponse;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import crashreport.BinaryImage;
import crashreport.CrashReporter;
import crashreport.CrashlyticsReport;
import crashreport.CrashlyticsSettings;
import crashreport.ReportJsonTransform;
import crashreport.ReportSendSettings;

import io.reactivex.exceptions.UndeliverableException;

import java.io.IOException;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.persistence.EventStoreFunction;
import app.versions.LibraryVersion;
import app.versions.LibraryVersionRegistrar;
import app.versions.UserAgentPublisher;

import work.StoredWorkRequest;

// Every callback method dispatches on kind to the behaviour of one registered callback.
public final class DispatchingCallback
        implements JsonDecoder, TransitionNotification, ComponentFactory, CallbackToFutureAdapter.Resolver, OnFailureListener, OnApplyWindowInsetsListener, Function, EventStoreFunction, Transformer, SuccessContinuation, io.reactivex.functions.Consumer, io.reactivex.functions.Function {

    /**
     * Set once by the constructor. decode uses 0, notifyListener 2 to 5, apply 9, 18 and 20,
     * create 11 to 13, 21, 23 and 27, and onApplyWindowInsets 15 and 16; any other value takes
     * each method's default branch.
     */
    public final int kind;

    public DispatchingCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Fails the adapter's future at once with IllegalStateException and never completes it
     * normally; CallbackToFutureAdapter uses the returned string only as a debug label for that
     * future.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        completer.setException(new IllegalStateException(
            "Expedited WorkRequests require a ListenableWorker to provide an implementation for"
                + "`getForegroundInfoAsync()`"));
        return "default failing getForegroundInfoAsync";
    }

    /**
     * Routes an RxJava error by its type; obj must be a Throwable or the cast throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        String versionName = App.versionName;
        // A wrapped error is classified by its cause. A null cause ends up dropped below.
        if (th instanceof UndeliverableException) {
            th = th.getCause();
        }
        // I/O errors and interruptions, including ones wrapped in UndeliverableException, skip
        // every branch and are ignored.
        if (!(th instanceof IOException)
            && !(th instanceof SocketException)
            && !(th instanceof InterruptedException)) {
            if (!(th instanceof NullPointerException) && !(th instanceof IllegalArgumentException)) {
                // IllegalStateException goes only to the thread's handler, other runtime
                // exceptions only to CrashReporter, and checked exceptions are dropped.
                if (th instanceof IllegalStateException) {
                    Thread.currentThread()
                        .getUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), th);
                    return;
                } else {
                    // This matches any unchecked exception not caught by the earlier tests, such
                    // as ClassCastException, but not Error subclasses, which are dropped along
                    // with checked exceptions.
                    if (th instanceof RuntimeException) {
                        CrashReporter.getInstance().log(th);
                        return;
                    }
                    return;
                }
            }
            // NullPointerException and IllegalArgumentException go to both CrashReporter and the thread's
            // handler, in that order.
            CrashReporter.getInstance().log(th);
            Thread.currentThread()
                .getUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), th);
        }
    }

    /**
     * The argument's type depends on kind: a report for 9, a List of StoredWorkRequest for 18, an
     * SQLiteDatabase for 20; a wrong type throws ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 9:
                CrashlyticsReport report = (CrashlyticsReport) obj;
                ReportSendSettings.DEFAULT.getClass();
                // The result is a byte array, the report's JSON encoded as UTF-8, not a String.
                return ReportJsonTransform.INSTANCE.reportToJson(report).getBytes(Charset.forName("UTF-8"));
            case 18:
                List specs = (List) obj;
                if (specs == null) {
                    return null;
                }
                // The initial capacity is the list's size; the fallback of 10 applies only to
                // iterables that are not collections.
                ArrayList infos = new ArrayList(CollectionsKt.collectionSizeOrDefault(specs, 10));
                for (StoredWorkRequest spec : (List<StoredWorkRequest>) specs) {
                    // Only the first progress entry becomes the WorkInfo's progress; any later
                    // entries are ignored.
                    ArrayList entries = spec.progress;
                    // An empty entry list falls back to Data.EMPTY.
                    Data first = !entries.isEmpty() ? (Data) entries.get(0) : Data.EMPTY;
                    // Throws IllegalArgumentException if spec.id is not a valid UUID string.
                    UUID id = UUID.fromString(spec.id);
                    // Copying the tags into a set collapses duplicate tags to one.
                    HashSet names = new HashSet(spec.tags);
                    long interval = spec.intervalDuration;
                    // A zero interval marks one-time work: period stays null and the periodic flag
                    // passed below is false, while interval 900000 with flex 300000 gives a
                    // PeriodicityInfo holding both.
                    WorkInfo.PeriodicityInfo period = interval != 0L ? new WorkInfo.PeriodicityInfo(interval, spec.flexDuration) : null;
                    int count = spec.runAttemptCount;
                    long delay = spec.initialDelay;
                    WorkInfo.State state = spec.state;
                    long nextTime;
                    // Only enqueued entries get a computed next time.
                    if (state == WorkInfo.State.ENQUEUED) {
                        // The first argument reduces to count > 0 because the state is already
                        // ENQUEUED; an enqueued request with runAttemptCount 1 passes true and
                        // count 1.
                        nextTime = WorkSpec.Companion.calculateNextRunTime(
                            state == WorkInfo.State.ENQUEUED && count > 0,
                            count,
                            spec.backoffPolicy,
                            spec.backoffDelayDuration,
                            spec.lastEnqueueTime,
                            spec.periodCount,
                            interval != 0L,
                            delay,
                            spec.flexDuration,
                            interval,
                            spec.nextScheduleTimeOverride);
                    } else {
                        nextTime = Long.MAX_VALUE;
                    }
                    // Output, generation, constraints and stopReason are copied from the spec
                    // unchanged; progress, tags, period and next run time come from the values
                    // worked out above.
                    infos.add(new WorkInfo(id, spec.state, names, spec.output, first, count, spec.generation, spec.constraints, delay, period, nextTime, spec.stopReason));
                }
                return infos;
            case 20:
                // The join keeps only contexts that have at least one event row, and DISTINCT
                // stops a context with many events from appearing more than once.
                Cursor cursor = ((SQLiteDatabase) obj)
                    .rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS"
                            + " t, events AS e WHERE e.context_id = t._id",
                        new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (cursor.moveToNext()) {
                        TransportContext.Builder builder = TransportContext.builder();
                        // Column indexes follow the SELECT order: 1 is backend_name, 2 priority, 3
                        // extras.
                        builder.setBackendName(cursor.getString(1));
                        // The stored int is turned back into a Priority through PriorityMapping.
                        builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                        String extras = cursor.getString(3);
                        // A null extras column leaves extras null. Otherwise the column holds Base64
                        // with default flags, and malformed text throws IllegalArgumentException.
                        builder.setExtras(
                            extras == null
                                ? null
                                : Base64.decode(extras, Base64.DEFAULT));
                        arrayList.add(builder.build());
                    }
                    return arrayList;
                } finally {
                    // Closes the cursor both on success and when a decode or mapping step throws.
                    cursor.close();
                }
            default:
                // Any kind other than 9, 18 and 20 lands here, so the argument must be a
                // ConfigResponse.
                return ((ConfigResponse) obj).getConfig();
        }
    }

    /**
     * Kind 0 expects the reader at the start of an object and leaves it just past that object's
     * end.
     */
    @Override
    public final Object decode(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 0:
                long size = 0;
                long baseAddress = 0;
                String decoded = null;
                String value = null;
                // Bit 1 marks baseAddress as read, bit 2 marks size.
                byte found = 0;
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    switch (nextName) {
                        case "baseAddress":
                            baseAddress = jsonReader.nextLong();
                            found = (byte) (found | 1);
                            break;
                        case "name":
                            value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "size":
                            size = jsonReader.nextLong();
                            found = (byte) (found | 2);
                            break;
                        case "uuid":
                            // Optional field, Base64 with flag 2 (NO_WRAP), turned into a string
                            // with the charset CrashlyticsReport.UTF_8.
                            decoded = new String(
                                Base64.decode(jsonReader.nextString(), Base64.NO_WRAP), CrashlyticsReport.UTF_8);
                            break;
                        default:
                            // Unknown keys are skipped along with their whole value, nested
                            // objects and arrays included, so reading goes on at the next key.
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // found is 3 only when bits 1 and 2 are both set. An object with name and size but
                // no baseAddress gives found 2, and the message "Missing required properties:
                // baseAddress".
                if (found != 3 || value == null) {
                    StringBuilder sb = new StringBuilder();
                    if ((found & 1) == 0) {
                        sb.append(" baseAddress");
                    }
                    if ((found & 2) == 0) {
                        sb.append(" size");
                    }
                    if (value == null) {
                        sb.append(" name");
                    }
                    throw new IllegalStateException(
                        Intrinsics.stringPlus(
                            "Missing required properties:", sb));
                }
                // The uuid text can still be null here, because only baseAddress, size and name
                // are checked.
                return new BinaryImage(value, decoded, baseAddress, size);
            default:
                // Every other kind delegates the whole read to ReportJsonTransform.parse.
                return ReportJsonTransform.parse(jsonReader);
        }
    }

    /**
     * Failures delivered here are dropped with no logging or rethrow, whatever the kind.
     */
    @Override
    public final void onFailure(Exception exc) {
    }

    @Override
    public final void notifyListener(Transition.TransitionListener listener, Transition transition, boolean isReverse) {
        // Kinds 2 to 5 each pick one listener callback, and each one is passed the transition
        // on. Every other kind calls onTransitionResume().
        switch (this.kind) {
            case 2:
                listener.onTransitionStart(transition);
                break;
            case 3:
                listener.onTransitionEnd(transition);
                break;
            case 4:
                listener.onTransitionCancel(transition);
                break;
            case 5:
                listener.onTransitionPause(transition);
                break;
            default:
                listener.onTransitionResume(transition);
                break;
        }
    }

    /**
     * Kinds 11, 12 and 13 take TransportRegistrar's components 2, 1 and 0. Each call builds a new
     * registrar and component list to reach that factory, then runs it on the container.
     */
    @Override
    public final Object create(ComponentContainer container) {
        switch (this.kind) {
            case 11:
                return new TransportRegistrar().getComponents().get(2).getFactory().create(container);
            case 12:
                return new TransportRegistrar().getComponents().get(1).getFactory().create(container);
            case 13:
                return new TransportRegistrar().getComponents().get(0).getFactory().create(container);
            case 21:
                return new FirebaseInstallationsRegistrar().getComponents().get(0).getFactory().create(container);
            case 23:
                // Gathers every LibraryVersion registered in the container; the publisher gets
                // this set together with the shared registrar.
                Set set = container.setOf(LibraryVersion.class);
                // Lazily creates the shared instance with double-checked locking.
                LibraryVersionRegistrar instance = LibraryVersionRegistrar.instance;
                if (instance == null) {
                    synchronized (LibraryVersionRegistrar.class) {
                        // Re-reading inside the lock means two threads that both saw null above
                        // still create the registrar only once.
                        instance = LibraryVersionRegistrar.instance;
                        if (instance == null) {
                            instance = new LibraryVersionRegistrar(0);
                            LibraryVersionRegistrar.instance = instance;
                        }
                    }
                }
                return new UserAgentPublisher(set, instance);
            case 27:
                // Kind 27 takes component 1 of FirebaseSessionsRegistrar and every unlisted kind
                // takes component 0.
                return new FirebaseSessionsRegistrar().getComponents().get(1).getFactory().create(container);
            default:
                return new FirebaseSessionsRegistrar().getComponents().get(0).getFactory().create(container);
        }
    }

    /**
     * Each branch copies some sides of the insets into the view's margins and leaves the other
     * margins as they were; the layout params must be MarginLayoutParams or the cast throws.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.kind) {
            case 15:
                // Kind 15 and the default use type mask 647, kind 16 uses 519. With left 0 and top
                // 63, kind 15 sets leftMargin 0 and topMargin 63.
                Insets values = insets.getInsets(647);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginLayoutParams.leftMargin = values.left;
                marginLayoutParams.topMargin = values.top;
                // The margins are changed in place on the existing params, and setting them back
                // makes the view pick up the change on its next layout.
                view.setLayoutParams(marginLayoutParams);
                // Returning CONSUMED stops these insets from being passed on to the view's
                // children.
                return WindowInsetsCompat.CONSUMED;
            case 16:
                Insets values2 = insets.getInsets(519);
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginLayoutParams2.leftMargin = values2.left;
                marginLayoutParams2.topMargin = values2.top;
                marginLayoutParams2.rightMargin = values2.right;
                view.setLayoutParams(marginLayoutParams2);
                return WindowInsetsCompat.CONSUMED;
            default:
                Insets values3 = insets.getInsets(647);
                ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginLayoutParams3.leftMargin = values3.left;
                marginLayoutParams3.rightMargin = values3.right;
                marginLayoutParams3.bottomMargin = values3.bottom;
                view.setLayoutParams(marginLayoutParams3);
                return WindowInsetsCompat.CONSUMED;
        }
    }

    /**
     * Ignores the settings and returns an already finished task that holds null, so the next step
     * in the chain gets a null result; a non-settings argument still fails the cast.
     */
    @Override
    public final Task then(Object obj) {
        CrashlyticsSettings result = (CrashlyticsSettings) obj;
        return Tasks.forResult(null);
    }
}
