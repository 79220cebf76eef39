/*
 * One class plays three roles chosen by kind: a state listener that ignores its events, a
 * stack-trace trimmer, and a flag supplier whose get returns one flag value per kind. The static
 * constants give each kind one shared instance, so callers do not build their own. instance is
 * volatile, so a value written on one thread is seen by readers on others.
 */
package rx.operators;

import android.animation.ValueAnimator;

import com.google.android.gms.internal.common.zzd;
import com.google.android.gms.internal.measurement.NumericFlags;
import com.google.android.gms.internal.measurement.FeatureSwitch;
import com.google.android.gms.internal.measurement.UrlFlags;
import com.google.android.gms.measurement.internal.FlagValueSupplier;
import com.google.android.gms.measurement.internal.FlagRegistry;

import crash.StackTraceTrimmer;

import listeners.StateChangeListener;

import java.util.List;

/**
 * Behaviour is chosen by kind, fixed at construction; kinds 15 to 29 are the shared constants
 * below that get switches on.
 */
public final class ValueSupplier implements StateChangeListener, StackTraceTrimmer, FlagValueSupplier {
    /**
     * Selects the branch in get. The animator constructor fixes it at 12.
     */
    public final int kind;

    public static final ValueSupplier BOOLEAN_PROVIDER = new ValueSupplier(15);
    public static final ValueSupplier PROVIDER_16 = new ValueSupplier(16);
    public static final ValueSupplier PROVIDER_17 = new ValueSupplier(17);
    public static final ValueSupplier PROVIDER_18 = new ValueSupplier(18);
    public static final ValueSupplier PROVIDER_19 = new ValueSupplier(19);
    public static final ValueSupplier PROVIDER_20 = new ValueSupplier(20);
    public static final ValueSupplier PROVIDER_21 = new ValueSupplier(21);
    public static final ValueSupplier PROVIDER_22 = new ValueSupplier(22);
    public static final ValueSupplier PROVIDER_23 = new ValueSupplier(23);
    public static final ValueSupplier PROVIDER_24 = new ValueSupplier(24);
    public static final ValueSupplier PROVIDER_25 = new ValueSupplier(25);
    public static final ValueSupplier PROVIDER_26 = new ValueSupplier(26);
    public static final ValueSupplier PROVIDER_27 = new ValueSupplier(27);
    public static final ValueSupplier PROVIDER_28 = new ValueSupplier(28);
    public static final ValueSupplier PROVIDER_29 = new ValueSupplier(29);

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    public static volatile ValueSupplier instance;

    /**
     * Ignores state changes. All arguments are unused.
     */
    @Override
    public void onStateChanged(boolean flag, int first, int second, int third) {
    }

    /**
     * Ignores range changes. All arguments are unused.
     */
    @Override
    public void onRangeChanged(int first, int second, int third, int fourth) {
    }

    // Keeps the first and last 512 frames of traces longer than 1024
    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        // Traces of 1024 frames or fewer come back as the same array. For example, 1500 frames
        // keep indices 0 to 511 and 988 to 1499, because 1500 minus 512 is 988.
        if (elements.length <= 1024) {
            return elements;
        }
        StackTraceElement[] trimmed = new StackTraceElement[1024];
        System.arraycopy(elements, 0, trimmed, 0, 512);
        System.arraycopy(elements, elements.length - 512, trimmed, 512, 512);
        return trimmed;
    }

    // Each flag case reads FlagRegistry.FLAGS first so that class is initialised
    @Override
    public Object get() {
        switch (this.kind) {
            case 15:
                // Allocates a new Boolean wrapper on every call.
                return new Boolean(FeatureSwitch.zzb());
            case 16: {
                List flags = FlagRegistry.FLAGS;
                return NumericFlags.zzb();
            }
            case 17: {
                List flags = FlagRegistry.FLAGS;
                return NumericFlags.zze();
            }
            case 18: {
                List flags = FlagRegistry.FLAGS;
                // Narrowed with an int cast before boxing.
                return Integer.valueOf((int) NumericFlags.zzao());
            }
            case 19: {
                List flags = FlagRegistry.FLAGS;
                return NumericFlags.zzau();
            }
            case 20: {
                List flags = FlagRegistry.FLAGS;
                return NumericFlags.zzT();
            }
            case 21: {
                List flags = FlagRegistry.FLAGS;
                return NumericFlags.zzL();
            }
            case 22: {
                List flags = FlagRegistry.FLAGS;
                return NumericFlags.zzS();
            }
            case 23: {
                List flags = FlagRegistry.FLAGS;
                return NumericFlags.zzf();
            }
            case 24: {
                List flags = FlagRegistry.FLAGS;
                return NumericFlags.zzE();
            }
            case 25: {
                List flags = FlagRegistry.FLAGS;
                return NumericFlags.zzV();
            }
            case 26: {
                List flags = FlagRegistry.FLAGS;
                return NumericFlags.zzat();
            }
            case 27: {
                List flags = FlagRegistry.FLAGS;
                // Narrowed with an int cast before boxing, as in kind 18.
                return Integer.valueOf((int) NumericFlags.zzo());
            }
            case 28: {
                List flags = FlagRegistry.FLAGS;
                return UrlFlags.zza();
            }
            // Covers 29 and every kind outside 15 to 28, including 12 and 14.
            default: {
                List flags = FlagRegistry.FLAGS;
                return UrlFlags.zzb();
            }
        }
    }

    /**
     * Ignores both arguments and fixes kind 12, so get falls to the default branch.
     */
    public ValueSupplier(int[] specs, ValueAnimator animator) {
        this.kind = 12;
    }
}
