/*
 * Drives the app in bounded loops over Host.runUntilNextActivity and keeps the last non-null
 * Intent seen. run spends a fixed time. await repeats 50 ms runs until its condition holds or 20 s
 * pass. openServerList taps again until the list's back button exists.
 */
package com.example.tap2free;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import java.util.function.BooleanSupplier;

/** Runs the app (Host) for a while or until what a test waits for shows, within a bound. */
public final class AppRun {

    /** Runs the app for the given time; returns the last activity it started meanwhile. */
    public static Intent run(Activity activity, long millis) throws Exception {
        Intent started = null;
        // Each call gets only the time still left before the deadline, and a null result keeps the
        // Intent already found.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Intent next = Host.runUntilNextActivity(activity, end - System.currentTimeMillis());
            started = next != null ? next : started;
        }
        return started;
    }

    /** Runs the app until the condition holds, at most 20 s; returns the last activity it started meanwhile. */
    public static Intent await(Activity activity, BooleanSupplier condition) throws Exception {
        Intent started = null;
        // The condition is checked before each slice, so one that already holds returns null
        // without running the app.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Intent next = run(activity, 50);
            started = next != null ? next : started;
        }
        return started;
    }

    /** Taps the dashboard's server button, again while the dashboard is still (re)loading its servers, until the list opens. */
    public static void openServerList(Activity nav) throws Exception {
        // The back button's presence marks the list as open; the assertion below fails the test if
        // 20 s pass without it.
        for (long end = System.currentTimeMillis() + 20000; nav.findViewById(R.id.ib_back) == null && System.currentTimeMillis() < end; ) {
            nav.findViewById(R.id.btnSelect).performClick();
            run(nav, 300);
        }
        assertNotNull(nav.findViewById(R.id.ib_back));
    }
}
