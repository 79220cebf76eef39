/*
 * Test scaffolding that makes Robolectric behave more like a running device for the app's screens.
 * start resets leftover statics through freshProcess, then starts the API replacement and stores
 * its URL. It reads the manifest with regular expressions to map intent actions to service
 * classes, register each service's binder for binding and set up the content providers. The
 * ServiceStarts shadow queues every startService in STARTED. runUntilNextActivity drains that
 * queue into the single controller per service that RUNNING holds, while moving the looper clock
 * with wall time. start must run before any activity is built, because the bind answers are
 * registered there.
 */
package com.example.tap2free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import apiserver.ApiServer;

import vpnstatus.ConnectionLevel;
import vpnstatus.VpnStatus;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's part that Robolectric leaves out: the app's own services and providers, declared in the
 * manifest, are created, bound by their actions and started (on startService alone, never on a bind) as
 * Android would, and the main looper's clock follows the time the app runs; the API replacement runs
 * and the app's `key_last_url` setting points at it.
 */
public final class Host {
    /**
     * Maps each intent action to the class of the first service that declares it; putIfAbsent
     * keeps that first entry, and start never clears the map, so it persists across tests in the
     * same JVM.
     */
    static final Map<String, String> SERVICE_BY_ACTION = new HashMap<>();
    /**
     * One controller per service class, so binding and starting reach the same instance; start
     * clears it so each test creates its services fresh.
     */
    static final Map<String, ServiceController<? extends Service>> RUNNING = new HashMap<>();
    /** The intents the app started; Robolectric's list of started services also holds those it only bound. */
    static final Queue<Intent> STARTED = new ConcurrentLinkedQueue<>();

    /** Records each startService (and startForegroundService) of the app; robolectric.properties names it. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class ServiceStarts extends ShadowContextImpl {
        @Implementation
        @Override
        protected ComponentName startService(Intent service) {
            // The intent is recorded before delegating, so intents that carry only an action are
            // captured as well as explicit ones.
            STARTED.add(service);
            return super.startService(service);
        }
    }

    /** Starts the API replacement, points the app at it and serves the app's bindings. */
    public static Application start() throws Exception {
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        // commit writes at once, so the URL is in place before any activity reads it.
        app.getSharedPreferences("servers_preference", 0).edit().putString("key_last_url", ApiServer.start()).commit();
        RUNNING.clear();
        STARTED.clear();
        // The path is relative, so the tests must run with the module directory as the working
        // directory.
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")));
        // DOTALL lets the lazy body span lines up to the first closing tag; group 2 holds the
        // intent filters, and android:name must be the first attribute after "<service".
        Matcher service = Pattern.compile("<service\\s+android:name=\"([^\"]+)\"(.*?)</service>", Pattern.DOTALL).matcher(manifest);
        while (service.find()) {
            Matcher action = Pattern.compile("<action android:name=\"([^\"]+)\"").matcher(service.group(2));
            while (action.find()) {
                SERVICE_BY_ACTION.putIfAbsent(action.group(1), service.group(1));
                Intent intent = new Intent(action.group(1)).setPackage(app.getPackageName());
                // running() creates the service, calling onCreate, on its first action, and onBind
                // is called once here; every later bind with this action and the app's package
                // gets that same binder.
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                        new ComponentName(app, service.group(1)), running(service.group(1)).get().onBind(intent));
            }
        }
        // The pattern requires android:name and then android:authorities as the first two
        // attributes of the provider.
        Matcher provider = Pattern.compile("<provider\\s+android:name=\"([^\"]+)\"\\s+android:authorities=\"([^\"]+)\"").matcher(manifest);
        while (provider.find()) {
            Robolectric.setupContentProvider(Class.forName(provider.group(1)).asSubclass(ContentProvider.class), provider.group(2));
        }
        return app;
    }

    /**
     * Robolectric keeps static state from one test to the next in one JVM, where Android would start a
     * fresh process: App's non-final statics that its onCreate does not set go back to the values its
     * source declares, and the in-process VPN status hub, ButterKnife's click debouncer and AppCompat's
     * night mode and list of live activities to their initial state.
     */
    static void freshProcess() throws Exception {
        String source = new String(Files.readAllBytes(Paths.get("src/main/java/com/example/tap2free/App.java")));
        // Captures the type, the name and an optional initializer of public static fields, each
        // declared on one line.
        Matcher field = Pattern.compile("public static (\\w+) (\\w+)(?: = ([^;]+))?;").matcher(source);
        while (field.find()) {
            // Any indented line that begins with the field's name and " = " counts as an
            // assignment, wherever in App it appears.
            if (Pattern.compile("(?m)^\\s+" + field.group(2) + " = ").matcher(source).find()) {
                continue; // set again by App.onCreate, which has run for this test
            }
            Field f = App.class.getField(field.group(2));
            // Only three cases are converted: no initializer or "null" gives null, boolean and int
            // fields are parsed, and anything else is stored as a String with its quotes removed
            // (for example, "abc" becomes abc).
            String value = field.group(3) == null ? "null" : field.group(3);
            f.set(null, value.equals("null") ? null : f.getType() == boolean.class ? Boolean.valueOf(value)
                    : f.getType() == int.class ? Integer.valueOf(value) : value.replace("\"", ""));
        }
        VpnStatus.callbacks.clear();
        VpnStatus.lastLevel = ConnectionLevel.LEVEL_NOTCONNECTED;
        // Sets ButterKnife's private flag back to true, so a click is not blocked by a debounce
        // left over from an earlier test.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Resets night mode to unspecified, so a theme test starts from the same state whatever
        // ran before it.
        Field nightMode = AppCompatDelegate.class.getDeclaredField("sDefaultNightMode");
        nightMode.setAccessible(true);
        nightMode.set(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        // Clears AppCompat's list of live activity delegates, so a night mode change in this test
        // does not reach activities from earlier tests.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    /**
     * Builds and creates a service on its first use and returns the same controller afterwards.
     */
    static ServiceController<? extends Service> running(String name) throws ClassNotFoundException {
        ServiceController<? extends Service> controller = RUNNING.get(name);
        if (controller == null) {
            controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create();
            RUNNING.put(name, controller);
        }
        return controller;
    }

    /** Runs the main looper and the started services while the app works, until it starts another activity or stays for quietMillis. */
    public static Intent runUntilNextActivity(Activity activity, long quietMillis) throws Exception {
        long since = System.currentTimeMillis();
        long last = since;
        // The budget counts from the start of the call, not from the last piece of work.
        while (System.currentTimeMillis() - since < quietMillis) {
            long now = System.currentTimeMillis();
            // Advances the looper clock by the wall time since the last pass, such as the 10 ms
            // sleep plus the work done, so delayed posts fire on their real schedule.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            Intent started;
            while ((started = STARTED.poll()) != null) {
                // An explicit component names the service directly; an action-only intent is
                // looked up, and an action that no manifest service declares is dropped.
                String name = started.getComponent() != null ? started.getComponent().getClassName() : SERVICE_BY_ACTION.get(started.getAction());
                if (name != null) {
                    // Each start goes to the one running instance, always with flags 0 and start
                    // id 1.
                    running(name).withIntent(started).startCommand(0, 1);
                }
            }
            // getNextStartedActivity removes the intent from the queue, so an activity intent
            // without a component is used up and not returned.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** Runs the app as runUntilNextActivity does until the condition holds, for ten seconds at most; returns whether it holds. */
    public static boolean await(Activity activity, BooleanSupplier condition) throws Exception {
        // Each round gives the app 50 ms, and the condition is checked again after the deadline so
        // the result reflects the final state.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            runUntilNextActivity(activity, 50);
        }
        return condition.getAsBoolean();
    }
}
