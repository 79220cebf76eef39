// Stand-in for the Play Billing library's string helper that the app's code calls.
package com.android.billingclient.api;

public final class a_2 {
    public static String g(int value, String prefix) {
        return prefix + value;
    }
}
