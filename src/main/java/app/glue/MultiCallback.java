/*
 * Packs many small callbacks into one class. Each instance holds a kind and two untyped slots,
 * owner and extra. The interface method invoked, and where it switches the kind, decide how those
 * slots are cast and used. The paths cover remote-config fetch bookkeeping and real-time
 * connection setup, ad-settings and FAQ results, batched event loading with metadata, event
 * deletion and drop reporting, billing price lookups, remote worker transactions, component
 * creation inside trace sections, and cancellable executor tasks. Nothing checks that owner and
 * extra match the kind, so a mismatch shows up as a ClassCastException on first use.
 */
package app.glue;

import com.example.tap2free.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.work.multiprocess.RemoteListenableDelegatingWorker;

import app.adapters.FaqAdapter;
import app.ads.SettingsStore;
import app.mvp.MvpView;
import kotlin.Unit;
import app.components.HandlerTask;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Component;
import app.configerror.FetchException;
import app.configerror.ThrottledException;
import crashreport.CrashReporter;
import app.dashboard.presenter.StatelessCallbacks;
import app.dispatch.EventDispatch;
import app.events.Event;
import app.events.EventBuilder;
import app.events.EventQuery;
import androidx.work.DirectExecutor;
import app.executors.ListenerCallback;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import kotlin.jvm.functions.Function0;
import app.futures.AsyncContext;
import app.futures.AsyncTask;
import app.futures.FutureHandle;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import app.jobs.Queue;
import app.listeners.Listener;
import app.listeners.ListenerRegistry;
import logging.AppLogger;
import timber.log.Timber;
import app.parcel.Marshaller;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import app.persistence.EventDatabase;
import app.persistence.EventRow;
import app.persistence.Metadata;
import com.google.android.datatransport.Priority;
import io.reactivex.functions.Consumer;
import app.remote.RemoteCallback;
import app.remote.ResultCallback;
import app.remote.IListenableWorkerImpl;
import app.remote.ListenableWorkerProxy;
import app.remoteconfig.ConfigFetcher;
import app.remoteconfig.ConfigHolder;
import app.remoteconfig.ConfigSnapshot;
import app.remoteconfig.ConfigStore;
import app.remoteconfig.HttpFetcher;
import app.remotework.ParcelableRemoteWorkRequest;
import app.runnables.TaskRunnable;
import com.google.firebase.components.ComponentContainer;
import app.sync.ResultHandler;
import app.tasks.CancellableTask;
import app.versions.LibraryVersion;
import app.vpn.util.VpnCountry;
import app.vpn.util.DeviceUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.example.tap2free.App;
import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.feature.banner.BannerActivity;
import com.example.tap2free.feature.country.CountryActivity;
import com.example.tap2free.feature.faq.AdBannerPresenter;
import com.example.tap2free.feature.faq.FaqFragment;
import com.example.tap2free.feature.splash.SplashActivity;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.gson.Gson;

public final class MultiCallback implements Consumer, ProductDetailsResponseListener, ListenerRegistry, AsyncTask, ResultHandler, SynchronizationGuard.CriticalSection, RemoteCallback, ComponentFactory, SuccessContinuation, Continuation {
    /**
     * Selects the branch inside the methods that switch on it. apply, notify, transactWorkRequest
     * and then(Object) ignore it.
     */
    public final int kind;
    /**
     * Primary object the chosen branch works on, such as an activity, presenter, store, fetcher,
     * executor or registry.
     */
    public final Object owner;

    /**
     * Secondary argument whose type depends on the kind, for example a country, a locale string,
     * an id collection, a product id, a date or a task.
     */
    public final Object extra;

    public MultiCallback(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * On success, records status -1 and the fetch time in the store's preferences. On failure,
     * records a throttled or a generic failure depending on the exception type; a failed task that
     * carries no exception records nothing. The task is returned unchanged, so the next
     * continuation sees the same outcome.
     */
    private final Object handleFetchResult(Task task) {
        ConfigFetcher fetchListener = (ConfigFetcher) this.owner;
        Date fetchTime = (Date) this.extra;
        fetchListener.getClass();
        if (task.isSuccessful()) {
            ConfigStore store = fetchListener.store;
            // The write happens under the store's lock, so it cannot interleave with other code
            // that takes the same lock.
            synchronized (store.lock) {
                store.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exc = task.getException();
            if (exc != null) {
                if (exc instanceof ThrottledException) {
                    fetchListener.store.recordThrottled();
                } else {
                    fetchListener.store.recordFailure();
                }
            }
        }
        return task;
    }

    @Override
    public final Object executeAsync(AsyncContext asyncContext) {
        switch (this.kind) {
            case 3:
                // Kind 3: one flag is shared by the future's listener and the queued task, so both
                // see the same value.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                ListenerCallback cancelListener = new ListenerCallback(atomicBoolean, 1);
                DirectExecutor directExecutor = DirectExecutor.INSTANCE;
                FutureHandle future = asyncContext.future;
                // With no future, no listener is attached and the task is still queued.
                if (future != null) {
                    future.addListener(cancelListener, directExecutor);
                }
                ((Executor) this.owner).execute(new CancellableTask(atomicBoolean, asyncContext, (Function0) (Action) this.extra));
                return Unit.INSTANCE;
            default:
                // Any other kind enqueues a runnable on the owner queue and returns extra as the
                // immediate result.
                Queue auxQueue = (Queue) this.owner;
                auxQueue.enqueue(new TaskRunnable(5, asyncContext, auxQueue));
                return this.extra;
        }
    }

    @Override
    public final void accept(Object input) {
        switch (this.kind) {
            // Kind 0 saves the ad settings globally and for the country in extra, then adds 24 to
            // the splash progress and moves to the next step. An exception from either save shows
            // a retry toast, reports the error and skips the progress step.
            case 0:
                SplashActivity resultListener = (SplashActivity) this.owner;
                AdSettings settings = (AdSettings) input;
                VpnCountry country = (VpnCountry) this.extra;
                int initialValue = SplashActivity.INITIAL_VALUE;
                resultListener.getClass();
                try {
                    SettingsStore saver = resultListener.settings;
                    saver.setAdSettings(settings);
                    resultListener.settings.setAdSettingsFor(country, settings);
                    resultListener.progress += 24;
                    resultListener.onStepComplete();
                    break;
                } catch (Exception exc) {
                    Toast.makeText(resultListener, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                    CrashReporter.getInstance().log(exc);
                    break;
                }
            // Kind 4 caches the FAQ list as JSON with the locale from extra and a timestamp, then
            // shows it. key_faq_time is written twice; the second value, taken after
            // serialization, is the one that remains.
            case 4:
                AdBannerPresenter adBannerPresenter = (AdBannerPresenter) this.owner;
                List repository = (List) input;
                SettingsStore store = adBannerPresenter.store;
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences preferences = store.prefs;
                preferences.edit().putLong("key_faq_time", currentTimeMillis).apply();
                preferences.edit().putString("key_faq_locale", (String) this.extra).apply();
                String faqJson = new Gson().toJson(repository);
                long savedAt = System.currentTimeMillis();
                preferences.edit().putLong("key_faq_time", savedAt).apply();
                preferences.edit().putString("key_faq", faqJson).apply();
                FaqFragment faqFragment = (FaqFragment) (MvpView) adBannerPresenter.view;
                faqFragment.getClass();
                // An empty list moves focus to the back button when that view exists.
                if (repository.isEmpty()) {
                    View backButton = faqFragment.backButton;
                    if (backButton != null) {
                        backButton.requestFocus();
                    }
                }
                FaqAdapter faqAdapter = faqFragment.adapter;
                // A null adapter skips the display step, but the cache above has already been
                // saved.
                if (faqAdapter != null) {
                    ArrayList list = faqAdapter.items;
                    // The items list is cleared and refilled in place, so the adapter keeps the
                    // same backing list object.
                    list.clear();
                    list.addAll(repository);
                    faqAdapter.refresh();
                }
                break;
            // Kind 16 stores the settings globally and for the country in extra. Unlike kind 0, it
            // has no error handling, so an exception propagates to the caller.
            case 16:
                CountryActivity countryActivity = (CountryActivity) this.owner;
                AdSettings errors = (AdSettings) input;
                countryActivity.preferences.setAdSettings(errors);
                VpnCountry map = (VpnCountry) this.extra;
                countryActivity.preferences.setAdSettingsFor(map, errors);
                break;
            // The per-country copy is saved only while the mode is country. handleAdSettings
            // always runs.
            default:
                AdBannerPresenter listAdapter = (AdBannerPresenter) this.owner;
                AdSettings listBinded = (AdSettings) input;
                listAdapter.getClass();
                if (DeviceUtils.isCountryMode()) {
                    listAdapter.store.setAdSettingsFor((VpnCountry) this.extra, listBinded);
                }
                listAdapter.handleAdSettings(listBinded);
                break;
        }
    }

    @Override
    public final Object apply(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        EventDatabase store = (EventDatabase) this.owner;
        EventQuery query = (EventQuery) this.extra;
        int batchLimit = store.config.limit;
        ArrayList events = store.queryEvents(database, query, batchLimit);
        // Fill the rest of the batch with events of the other priorities
        for (Priority priority : Priority.values()) {
            if (priority != query.priority) {
                int size = events.size();
                int limit = store.config.limit;
                // Stops as soon as the batch is full, so later priorities are not queried at all.
                if (limit - size <= 0) {
                    break;
                }
                events.addAll(store.queryEvents(database, query.withPriority(priority), store.config.limit - events.size()));
            }
        }
        HashMap metadataByEvent = new HashMap();
        // Builds a comma-separated id list from the batch. For events with ids 3, 7 and 9 the
        // clause becomes event_id IN (3,7,9).
        StringBuilder where = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            where.append(((EventRow) events.get(index)).id);
            if (index < events.size() - 1) {
                where.append(',');
            }
        }
        Cursor metadataCursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, where.append(')').toString(), null, null, null, null);
        while (true) {
            try {
                if (!metadataCursor.moveToNext()) {
                    break;
                }
                long id = metadataCursor.getLong(0);
                // Metadata rows are grouped by event id into one set per event, so an event with
                // several rows gets all of them.
                Set resultsSet = (Set) metadataByEvent.get(id);
                if (resultsSet == null) {
                    resultsSet = new HashSet();
                    metadataByEvent.put(id, resultsSet);
                }
                resultsSet.add(new Metadata(metadataCursor.getString(1), metadataCursor.getString(2)));
            } catch (Throwable error) {
                metadataCursor.close();
                throw error;
            }
        }
        metadataCursor.close();
        // Rebuild every event that has stored metadata so that it carries it
        ListIterator<EventRow> it = events.listIterator();
        while (it.hasNext()) {
            EventRow next = it.next();
            // Events with no stored metadata keep their original row object.
            if (!metadataByEvent.containsKey(next.id)) {
                continue;
            }
            EventBuilder eventBuilder = next.event.newBuilder();
            long eventId = next.id;
            for (Metadata metadata : (Set<Metadata>) metadataByEvent.get(eventId)) {
                eventBuilder.add(metadata.name, metadata.value);
            }
            Event event = eventBuilder.build();
            // it.set replaces the element in place, so the batch order is kept.
            it.set(new EventRow(eventId, next.context, event));
        }
        return events;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            // Kind 5 deletes the rows whose ids are in extra in a single statement. An empty id
            // collection skips the statement entirely, so no empty IN list is ever built.
            case 5:
                EventDatabase eventStore = (EventDatabase) ((EventDispatch) this.owner).eventStore;
                eventStore.getClass();
                Iterable ids = (Iterable) this.extra;
                if (ids.iterator().hasNext()) {
                    eventStore.database().compileStatement("DELETE FROM events WHERE _id in " + EventDatabase.idList(ids)).execute();
                }
                return null;
            default:
                // Each entry's key and integer value are passed to recordLogEventDropped with the
                // INVALID_PAYLOD reason.
                EventDispatch dispatch = (EventDispatch) this.owner;
                dispatch.getClass();
                for (Map.Entry next : (Set<Map.Entry>) ((HashMap) this.extra).entrySet()) {
                    ((ClientHealthMetricsStore) dispatch.clientHealthMetricsStore).recordLogEventDropped(((Integer) next.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) next.getKey());
                }
                return null;
        }
    }

    /**
     * Forwards the listener to owner first and then to extra, so two registries act as one. An
     * exception from the first stops the second.
     */
    @Override
    public final void notify(Listener listener) {
        ((ListenerRegistry) this.owner).notify(listener);
        ((ListenerRegistry) this.extra).notify(listener);
    }

    /**
     * Serializes a work request made of the owner string and the worker's parameters, then sends
     * it with the result callback over the binder. Transaction code 1 with flag 1, which is
     * IBinder.FLAG_ONEWAY, makes the call return without waiting for a reply, which is why the
     * reply parcel is null.
     */
    @Override
    public final void transactWorkRequest(IInterface iInterface, ResultCallback resultCallback) throws RemoteException {
        IListenableWorkerImpl workerImpl = (IListenableWorkerImpl) iInterface;
        byte[] remoteWorker = Marshaller.toBytes(new ParcelableRemoteWorkRequest((String) this.owner, ((RemoteListenableDelegatingWorker) this.extra).workerParameters));
        Intrinsics.checkNotNull(remoteWorker, "marshall(remoteWorkRequest)");
        ListenableWorkerProxy remoteWorker2 = (ListenableWorkerProxy) workerImpl;
        remoteWorker2.getClass();
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(IListenableWorkerImpl.DESCRIPTOR);
            _data.writeByteArray(remoteWorker);
            _data.writeStrongInterface(resultCallback);
            remoteWorker2.remote.transact(1, _data, null, 1);
        } finally {
            // The parcel is recycled even when marshalling or transact throws.
            _data.recycle();
        }
    }

    @Override
    public final Object create(ComponentContainer ifaceScope) {
        switch (this.kind) {
            // Builds a LibraryVersion named owner whose value depends on extra's kind. 14 gives target
            // SDK, 15 min SDK, 16 device type, and any other kind the installer package. An
            // unavailable value becomes "".
            case 9: {
                Context androidStyle = (Context) ifaceScope.get(Context.class);
                String value;
                switch (((StatelessCallbacks) this.extra).kind) {
                    case 14: {
                        ApplicationInfo applicationInfo = androidStyle.getApplicationInfo();
                        value = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    }
                    case 15: {
                        ApplicationInfo applicationInfo = androidStyle.getApplicationInfo();
                        // minSdkVersion is read only on API 24 (N) and up, where the field exists;
                        // below that the value is empty.
                        value = applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? String.valueOf(applicationInfo.minSdkVersion) : "";
                        break;
                    }
                    case 16: {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Features are checked in the order tv, watch, auto, embedded, and the
                        // first match wins. Embedded is checked only on API 26 and up.
                        value = androidStyle.getPackageManager().hasSystemFeature("android.hardware.type.television")
                                ? "tv"
                                : androidStyle.getPackageManager().hasSystemFeature("android.hardware.type.watch")
                                ? "watch"
                                : androidStyle.getPackageManager().hasSystemFeature("android.hardware.type.automotive")
                                ? "auto"
                                : sdkInt >= 26 && androidStyle.getPackageManager()
                                .hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
                        break;
                    }
                    default: {
                        String installerPackageName = androidStyle.getPackageManager()
                                .getInstallerPackageName(androidStyle.getPackageName());
                        // Spaces and slashes become underscores, so a name "a b/c" becomes
                        // "a_b_c".
                        value = installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
                        break;
                    }
                }
                return new LibraryVersion((String) this.owner, value);
            }
            // Other kinds run the wrapped component's factory inside a trace section named by
            // owner. The section is ended on both success and failure, so begin and end stay
            // paired on this thread.
            default:
                String sectionName = (String) this.owner;
                Component component = (Component) this.extra;
                try {
                    Trace.beginSection(sectionName);
                    Object evaluate = component.getFactory().create(ifaceScope);
                    Trace.endSection();
                    return evaluate;
                } catch (Throwable error) {
                    Trace.endSection();
                    throw error;
                }
        }
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult productDetailsResult) {
        switch (this.kind) {
            // Kind 1 checks the response code of the BillingResult held in owner, not the result
            // argument; 0 is the billing library's OK code. Products without subscription offers
            // and offers with no pricing phases are skipped.
            case 1:
                List<ProductDetails> list = productDetailsResult.getProductDetailsList();
                if (((BillingResult) this.owner).getResponseCode() == 0) {
                    for (ProductDetails productDetails : list) {
                        if (productDetails.getSubscriptionOfferDetails() == null) {
                            continue;
                        }
                        String productId = productDetails.getProductId();
                        for (ProductDetails.SubscriptionOfferDetails offer : productDetails.getSubscriptionOfferDetails()) {
                            ProductDetails.PricingPhases phases = offer.getPricingPhases();
                            List<ProductDetails.PricingPhase> phaseList = phases.getPricingPhaseList();
                            if (phaseList.isEmpty()) {
                                continue;
                            }
                            Iterator<ProductDetails.PricingPhase> phaseIterator = phaseList.iterator();
                            while (phaseIterator.hasNext()) {
                                String price = phaseIterator.next().getFormattedPrice();
                                if (TextUtils.isEmpty(price)) {
                                    continue;
                                }
                                String expectedId = (String) this.extra;
                                // Every non-empty price of the matching product overwrites
                                // App.monthlyPrice, so the last phase of the last offer wins.
                                if (expectedId.equals(productId)) {
                                    App.monthlyPrice = price;
                                }
                            }
                        }
                    }
                }
                return;
            // Other kinds log the debug message of a failed response but still walk the returned
            // list. For each product whose id equals extra, every pricing phase of every offer is
            // posted, and the product is then stored on the activity.
            default:
                int initialState = BannerActivity.INITIAL_STATE;
                BannerActivity bannerActivity = (BannerActivity) this.owner;
                bannerActivity.getClass();
                if (result.getResponseCode() != 0) {
                    Object[] arrayOfObjects = new Object[1];
                    arrayOfObjects[0] = result.getDebugMessage();
                    Timber.Forest.getClass();
                    AppLogger.log(arrayOfObjects);
                }
                for (ProductDetails productDetails : productDetailsResult.getProductDetailsList()) {
                    // Processing stops for all remaining products once the activity's message view
                    // is null.
                    if (bannerActivity.messageText == null) break;
                    String productId = productDetails.getProductId();
                    if (!((String) this.extra).equals(productId) || productDetails.getSubscriptionOfferDetails() == null) {
                        continue;
                    }
                    Iterator<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails()
                            .iterator();
                    while (offers.hasNext()) {
                        List<ProductDetails.PricingPhase> pricingPhases = offers.next().getPricingPhases().getPricingPhaseList();
                        for (ProductDetails.PricingPhase phase : pricingPhases) {
                            // A new main-looper Handler posts each phase, so the work runs on the
                            // main thread whatever thread delivers this callback.
                            new Handler(Looper.getMainLooper()).post(new HandlerTask(23, bannerActivity, phase));
                        }
                    }
                    bannerActivity.productDetails = productDetails;
                }
                return;
        }
    }

    /**
     * Ignores the Void input. Under the holder's lock it stores an already-completed task holding
     * the snapshot, then returns another completed task with the same snapshot.
     */
    @Override
    public final Task then(Object input) {
        ConfigHolder verticaLayout = (ConfigHolder) this.owner;
        ConfigSnapshot config = (ConfigSnapshot) this.extra;
        Void ignored = (Void) input;
        synchronized (verticaLayout) {
            verticaLayout.task = Tasks.forResult(config);
        }
        return Tasks.forResult(config);
    }

    /**
     * Builds a kind-3 instance for executeAsync. The function is cast to Action here and back to
     * Function0 there, so it must implement both.
     */
    public MultiCallback(Executor executor, Function0 action) {
        this.kind = 3;
        this.owner = executor;
        this.extra = (Action) action;
    }

    /**
     * Kind 11 hands the task to the fetcher with extra as the map, and kind 12 records the fetch
     * outcome. Any other kind finishes opening the real-time connection from the connection task
     * in extra.
     */
    @Override
    public final Object then(Task task) throws Exception {
        int kind = this.kind;
        if (kind == 11) {
            HashMap fetchSuccess = (HashMap) this.extra;
            ConfigFetcher fetchListener = (ConfigFetcher) this.owner;
            return fetchListener.processResult(task, 0L, fetchSuccess);
        }
        if (kind != 12) {
            Task in = (Task) this.extra;
            HttpFetcher request = (HttpFetcher) this.owner;
            Clock clock = request.clock;
            // Both streams are held in locals so the finally block can close whichever were
            // opened.
            InputStream connectionStream = null;
            InputStream errorStream = null;
            // Stays null when no response code could be read
            Integer responseCode = null;
            try {
                // A failed connection task becomes an IOException, so it goes through the same
                // catch as read errors.
                if (!in.isSuccessful()) {
                    throw new IOException(in.getException());
                }
                request.connection = (HttpURLConnection) in.getResult();
                // The code is read first: getInputStream throws on an error status.
                responseCode = request.connection.getResponseCode();
                connectionStream = request.connection.getInputStream();
                errorStream = request.connection.getErrorStream();
                if (responseCode == 200) {
                    // The state change is made under the fetcher's monitor.
                    synchronized (request) {
                        request.state = 8;
                    }
                    request.statusTracker.set(0, ConfigStore.PENDING);
                    // Only a 200 response starts the stream reader; the finally block still runs
                    // afterwards.
                    request.activeRequest = request.openRequest(request.connection);
                    request.activeRequest.start();
                }
            } catch (IOException exception) {
                if (request.realtime) {
                    request.startRealtime();
                } else {
                    Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", exception);
                }
            } finally {
                request.closeStreams(connectionStream, errorStream);
                request.setFetching(false);
                // Retry applies only outside real-time mode, and only when no code was read or
                // isRetryable accepts the code. The backoff is then set from the clock's current
                // time.
                boolean retry = !request.realtime && (responseCode == null || HttpFetcher.isRetryable(responseCode));
                if (retry) {
                    request.setBackoff(new Date(clock.currentTimeMillis()));
                }
                // With no code in real-time mode, the catch above has already restarted the stream.
                if (retry || (responseCode != null && responseCode == 200)) {
                    request.onSuccess();
                } else if (responseCode != null) {
                    // For example, status 404 gives the generic message ending in "HTTP status
                    // code: 404".
                    String mobos = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                    // For 403, the generic message is replaced by text read from the connection's
                    // error stream.
                    if (responseCode == 403) {
                        mobos = HttpFetcher.readErrorBody(request.connection.getErrorStream());
                    }
                    request.onFailure(new FetchException(responseCode, mobos, 0));
                }
            }
            // Both references are cleared after every attempt. The returned task always succeeds
            // with null, whatever happened above.
            request.connection = null;
            request.activeRequest = null;
            return Tasks.forResult(null);
        }
        return handleFetchResult(task);
    }
}
