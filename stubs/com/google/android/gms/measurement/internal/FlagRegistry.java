// Stand-in for Firebase Analytics' flag registry (not served): no flags are registered.
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

public final class FlagRegistry {

    public static final List FLAGS = new ArrayList();
}
