/*
 * Static helpers for device and app checks: detecting a TV, a store install or a rooted device,
 * picking servers from a list, mapping a Signal to its icon, and comparing stored millisecond
 * timestamps with the current time. The class is abstract and every method is static, so it is
 * never instantiated. No state is kept except the shared SU_PATHS array, which isRooted walks
 * twice. The day checks use the device's default Calendar, while hasSignalAtLeast counts days with
 * Joda-Time.
 */
package app.vpn.util;

import com.example.tap2free.R;

import common.BuildMode;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.widget.ImageView;

import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Signal;
import com.example.tap2free.data.pojo.Status;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.chrono.ISOChronology;

public abstract class DeviceUtils {

    /**
     * Either the leanback feature or a current television UI mode is enough, so a TV that reports
     * only one of them still counts.
     */
    public static boolean isTelevision(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return context.getPackageManager().hasSystemFeature("android.software.leanback") ||
                uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isInstalledFromStore(Context c) {
        PackageManager pm = c.getPackageManager();
        String installer = pm.getInstallerPackageName(c.getPackageName());
        // A null installer name, meaning no installer is recorded, counts as not installed from
        // the store.
        if (installer == null) {
            return false;
        }
        // Prefix matching also accepts installer names that extend these package names.
        return installer.startsWith("com.android.vending") ||
                installer.startsWith("com.google.android.feedback") ||
                installer.startsWith("com.google.android.packageinstaller");
    }

    public static void setSignalIcon(ImageView view, Signal signal) {
        int drawableId;
        switch (signal) {
            case HIGH:
                drawableId = R.drawable.ic_signal_high;
                break;
            case FAST:
                drawableId = R.drawable.ic_signal_fast;
                break;
            case MEDIUM:
                drawableId = R.drawable.ic_signal_medium;
                break;
            case LOW:
                drawableId = R.drawable.ic_signal_low;
                break;
            // BAD and any other value fall through to the bad-signal icon.
            default:
                drawableId = R.drawable.ic_signal_bad;
                break;
        }
        view.setImageResource(drawableId);
    }

    public static boolean isNewDay(long previousTime) {
        Calendar currentCal = Calendar.getInstance();
        int currentDay = currentCal.get(Calendar.DAY_OF_YEAR);
        int currentYear = currentCal.get(Calendar.YEAR);

        Calendar lastCal = Calendar.getInstance();
        lastCal.setTimeInMillis(previousTime);

        int lastDay = lastCal.get(Calendar.DAY_OF_YEAR);
        int lastYear = lastCal.get(Calendar.YEAR);

        // The year test covers a year change where the day number drops: previous day 365 and
        // current day 1 give -364 but still true. A previousTime later in the same year gives a
        // negative difference and false.
        return currentDay - lastDay >= 1 || currentYear != lastYear;
    }

    public static boolean isCountryMode() {
        // Only mode 3 counts here; isSingaporeMode checks 2, so the two never hold at once.
        return BuildMode.getMode() == 3;
    }

    /**
     * Returns the first FREE server in list order, or null when none is FREE or the list is empty.
     */
    public static Server findFreeServer(List<Server> servers) {
        for (Server server : servers) {
            if (server.getStatus() == Status.FREE) {
                return server;
            }
        }
        return null;
    }

    /**
     * Calls equals on each server's getIp(), so every server before a match needs a non-null IP;
     * returns the first match or null.
     */
    public static Server findServerByIp(String ip, List<Server> servers) {
        for (Server server : servers) {
            if (server.getIp().equals(ip)) {
                return server;
            }
        }
        return null;
    }

    // Looks at the build tags, su and busybox binaries and the result of "which su"
    public static boolean isRooted() {
        String str;
        String buildTags = Build.TAGS;
        // Builds signed with test keys count as rooted before any file is checked.
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        String[] strArr = SU_PATHS;
        // n equals the 15 entries of SU_PATHS. The do-while looks for su in each entry, and only
        // once n3 reaches n does it run the busybox pass and then the which call.
        int n = 15;
        String str2 = null;
        int n3 = 0;
        do {
            if (n3 >= n) {
                for (int j = 0; j < n; j++) {
                    str = strArr[j];
                    // Each entry is used as a parent directory, so the busybox file is looked for
                    // inside it.
                    if (new File(str, "busybox").exists()) {
                        return true;
                    }
                }
                String[] arr = new String[2];
                arr[0] = "/system/xbin/which";
                arr[1] = "su";
                Process process = null;
                try {
                    process = Runtime.getRuntime().exec(arr);
                    BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    // Any line of output from which means su was found. No output gives null and a
                    // false result.
                    str = br.readLine();
                    process.destroy();
                    return str != null;
                } catch (Exception e) {
                    if (process != null) {
                        process.destroy();
                    }
                }
                return false;
            }
            str2 = strArr[n3];
            if (new File(str2, "su").exists()) {
                return true;
            }
            ++n3;
        } while (true);
    }

    public static boolean isSingaporeMode() {
        return BuildMode.getMode() == 2;
    }

    /**
     * Shared by both file passes in isRooted, which assumes exactly 15 entries.
     */
    public static final String[] SU_PATHS = {"/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/", "/system/xbin/", "/system/app/Superuser.apk", "/cache", "/data", "/dev"};

    public static boolean isDaysApart(int days, long previousTime) {
        Calendar currentCal = Calendar.getInstance();
        int currentDay = currentCal.get(Calendar.DAY_OF_YEAR);
        int currentYear = currentCal.get(Calendar.YEAR);

        Calendar lastNotificationCal = Calendar.getInstance();
        lastNotificationCal.setTimeInMillis(previousTime);

        int lastNotificationDay = lastNotificationCal.get(Calendar.DAY_OF_YEAR);
        int lastNotificationYear = lastNotificationCal.get(Calendar.YEAR);

        // Any change of year returns true whatever days is. Within one year, days=3 with day 100
        // then day 103 gives 3 and true, while day 102 gives false.
        return currentDay - lastNotificationDay >= days || currentYear != lastNotificationYear;
    }


    /**
     * Returns null for an empty list instead of letting get(0) throw.
     */
    public static Server firstServer(List<Server> servers) {
        if (servers.isEmpty()) {
            return null;
        }
        return servers.get(0);
    }

    public static void savePreference(Context context, String key, String value) {
        // Writes to the private VPNPreferences file. apply updates the in-memory value at once and
        // writes to disk in the background.
        SharedPreferences prefs = context.getSharedPreferences("VPNPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    // True when the timestamp is no more than five minutes in the past
    public static boolean isRecent(long timestamp) {
        // A timestamp 299999 ms old gives -299999 and true, exactly 300000 ms old gives false, and
        // any future timestamp gives true.
        return timestamp - Calendar.getInstance().getTimeInMillis() > -300000;
    }


    // True when at least requiredLevel days have passed since the timestamp
    public static boolean hasSignalAtLeast(int requiredLevel, long timestamp) {
        DateTime startTime = new DateTime();
        DateTime endTime = new DateTime(timestamp, ISOChronology.getInstance());
        // daysBetween counts whole elapsed days, so a timestamp 47 hours old gives 1, and a future
        // timestamp gives a negative count.
        Days result = Days.daysBetween(endTime, startTime);
        boolean low = result.getDays() >= requiredLevel;
        return low;
    }
}
