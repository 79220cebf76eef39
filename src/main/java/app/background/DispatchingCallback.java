package app.background;

import com.google.android.gms.tasks.OnFailureListener;

import O1.m_2;

import O3.O0_2;
import O3.T_2;
import O3.u0_2;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.transition.Transition;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import V0.F_2;
import V0.G_2;
import V0.H_2;
import V0.j;

import V1.d_2;
import V1.g_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;
import android.view.ViewGroup;

import com.example.tap2free.App;
import com.example.tap2free.data.api.ConfigResponse;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import crashreport.CrashReporter;

import io.reactivex.exceptions.UndeliverableException;

import e1.o_2;
import e1.s_2;

import f2.f_2;

import j3.B_2;

import java.io.IOException;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.collect.k_2;


// Every callback method dispatches on kind to the behaviour of one registered callback.
public final class DispatchingCallback
        implements JsonDecoder, TransitionNotification, d_2, CallbackToFutureAdapter.Resolver, OnFailureListener, g_2, OnApplyWindowInsetsListener, Function, f_2, B_2, SuccessContinuation, V4.b_2, V4.c_2 {

    /**
     * Fixed at construction. A kind that a switch does not list falls to that switch's default
     * branch.
     */
    public final int kind;

    public DispatchingCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer h_) {
        // Fails the completer with this exception and returns a fixed label string.
        h_.setException(new IllegalStateException(
            "Expedited WorkRequests require a ListenableWorker to provide an implementation for"
                + "`getForegroundInfoAsync()`"));
        return "default failing getForegroundInfoAsync";
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        String versionName = App.versionName;
        // A wrapped error is classified by its cause. A null cause ends up dropped below.
        if (th instanceof UndeliverableException) {
            th = th.getCause();
        }
        // I/O and interruption errors are dropped without being reported.
        if (!(th instanceof IOException)
            && !(th instanceof SocketException)
            && !(th instanceof InterruptedException)) {
            if (!(th instanceof NullPointerException) && !(th instanceof IllegalArgumentException)) {
                // IllegalStateException goes only to the thread's handler, other runtime
                // exceptions only to H3.c_2, and checked exceptions are dropped.
                if (th instanceof IllegalStateException) {
                    Thread.currentThread()
                        .getUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), th);
                    return;
                } else {
                    if (th instanceof RuntimeException) {
                        CrashReporter.getInstance().log(th);
                        return;
                    }
                    return;
                }
            }
            // NullPointerException and IllegalArgumentException go to both H3.c_2 and the thread's
            // handler, in that order.
            CrashReporter.getInstance().log(th);
            Thread.currentThread()
                .getUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), th);
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 9:
                O0_2 report = (O0_2) obj;
                S3.a_2.b.getClass();
                // Serializes the report and returns it as UTF-8 bytes.
                return P3.c_2.a.o(report).getBytes(Charset.forName("UTF-8"));
            case 18:
                List specs = (List) obj;
                // A null list maps to null rather than to an empty result.
                if (specs == null) {
                    return null;
                }
                ArrayList infos = new ArrayList(k_2.Q(specs, 10));
                for (o_2 spec : (List<o_2>) specs) {
                    ArrayList entries = spec.q;
                    // An empty entry list falls back to j.b.
                    j first = !entries.isEmpty() ? (j) entries.get(0) : j.b;
                    // Throws IllegalArgumentException if spec.a is not a valid UUID string.
                    UUID id = UUID.fromString(spec.a);
                    // Copies the names into a new set, so duplicates collapse.
                    HashSet names = new HashSet(spec.p);
                    long interval = spec.e;
                    // A zero interval means no period, so period stays null.
                    F_2 period = interval != 0L ? new F_2(interval, spec.f) : null;
                    int count = spec.h;
                    long delay = spec.d;
                    G_2 state = spec.b;
                    long nextTime;
                    // Only enqueued entries get a computed next time.
                    if (state == G_2.ENQUEUED) {
                        nextTime = u0_2.d(
                            state == G_2.ENQUEUED && count > 0,
                            count,
                            spec.i,
                            spec.j,
                            spec.k,
                            spec.l,
                            interval != 0L,
                            delay,
                            spec.f,
                            interval,
                            spec.n);
                    } else {
                        nextTime = Long.MAX_VALUE;
                    }
                    infos.add(new H_2(id, spec.b, names, spec.c, first, count, spec.m, spec.g, delay, period, nextTime, spec.o));
                }
                return infos;
            case 20:
                // DISTINCT keeps one row per context that has at least one event. The column
                // indexes below follow the select order: 1 backend_name, 2 priority, 3 extras.
                Cursor cursor = ((SQLiteDatabase) obj)
                    .rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS"
                            + " t, events AS e WHERE e.context_id = t._id",
                        new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (cursor.moveToNext()) {
                        s_2 builder = Y1.j.a();
                        builder.E(cursor.getString(1));
                        builder.r = i2.a_2.b(cursor.getInt(2));
                        String extras = cursor.getString(3);
                        // A null extras column leaves q null. Otherwise the column holds Base64
                        // with default flags, and malformed text throws IllegalArgumentException.
                        builder.q =
                            extras == null
                                ? null
                                : Base64.decode(extras, 0);
                        arrayList.add(builder.m());
                    }
                    return arrayList;
                } finally {
                    // Runs even when decoding or building throws, so the cursor is never left
                    // open.
                    cursor.close();
                }
            default:
                // Every kind not listed treats obj as a ConfigResponse.
                return ((ConfigResponse) obj).getConfig();
        }
    }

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
                // Expects a JSON object. Unknown keys are skipped, and a repeated key overwrites
                // the earlier value.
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
                            // with the charset O0_2.a.
                            decoded = new String(
                                Base64.decode(jsonReader.nextString(), 2), O0_2.a);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Both bits must be set, so found must be 3, and name is required too; uuid is
                // not. If only size is read, found is 2 and the message lists baseAddress and
                // name.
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
                        A.f_2.n(
                            "Missing required properties:", sb));
                }
                return new T_2(value, decoded, baseAddress, size);
            default:
                // Every other kind delegates the whole read to P3.c_2.a.
                return P3.c_2.a(jsonReader);
        }
    }

    @Override
    public final void onFailure(Exception exc) {
    }

    @Override
    public final void notifyListener(Transition.TransitionListener listener, Transition transition, boolean z) {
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

    @Override
    public final Object f(m_2 container) {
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
                // The set is read from the container before the shared instance is looked up.
                Set set = container.o(k4.a_2.class);
                // Lazily creates the shared instance with double-checked locking.
                k4.c_2 instance = k4.c_2.q;
                if (instance == null) {
                    synchronized (k4.c_2.class) {
                        // Re-read under the class lock so that a thread which lost the race reuses
                        // the instance the winner stored.
                        instance = k4.c_2.q;
                        if (instance == null) {
                            instance = new k4.c_2(0);
                            k4.c_2.q = instance;
                        }
                    }
                }
                return new k4.b_2(set, instance);
            case 27:
                return new FirebaseSessionsRegistrar().getComponents().get(1).getFactory().create(container);
            default:
                // Any kind not listed above, including unknown ones, ends up here.
                return new FirebaseSessionsRegistrar().getComponents().get(0).getFactory().create(container);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.kind) {
            case 15:
                Insets values = insets.getInsets(647);
                // Throws ClassCastException if the view's layout params are not margin params.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginLayoutParams.leftMargin = values.left;
                marginLayoutParams.topMargin = values.top;
                // setLayoutParams is needed so that the changed margins trigger a new layout.
                view.setLayoutParams(marginLayoutParams);
                // Margins a branch does not set keep their earlier values. Kind 15 sets left and
                // top, kind 16 also sets right, and the default sets left, right and bottom.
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

    @Override
    public final Task then(Object obj) {
        m4.e_2 result = (m4.e_2) obj;
        // The result is not read, and the task completes at once with null.
        return Tasks.forResult(null);
    }
}
