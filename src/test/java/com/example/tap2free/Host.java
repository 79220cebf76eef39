package com.example.tap2free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import apiserver.ApiServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The host's part that Robolectric leaves out: the app's own services, declared in the manifest,
 * are created, bound by their actions and started as Android would; the API replacement runs and
 * the app's `key_last_url` setting points at it.
 */
public final class Host {
    static final Map<String, String> SERVICE_BY_ACTION = new HashMap<>();
    static final Map<String, ServiceController<? extends Service>> RUNNING = new HashMap<>();

    /** Starts the API replacement, points the app at it and serves the app's bindings. */
    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("servers_preference", 0).edit().putString("key_last_url", ApiServer.start()).commit();
        RUNNING.clear();
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")));
        Matcher service = Pattern.compile("<service\\s+android:name=\"([^\"]+)\"(.*?)</service>", Pattern.DOTALL).matcher(manifest);
        while (service.find()) {
            Matcher action = Pattern.compile("<action android:name=\"([^\"]+)\"").matcher(service.group(2));
            while (action.find()) {
                SERVICE_BY_ACTION.putIfAbsent(action.group(1), service.group(1));
                Intent intent = new Intent(action.group(1)).setPackage(app.getPackageName());
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                        new ComponentName(app, service.group(1)), running(service.group(1)).get().onBind(intent));
            }
        }
        return app;
    }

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
        while (System.currentTimeMillis() - since < quietMillis) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                String name = started.getComponent() != null ? started.getComponent().getClassName() : SERVICE_BY_ACTION.get(started.getAction());
                if (name != null) {
                    running(name).withIntent(started).startCommand(0, 1);
                }
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
