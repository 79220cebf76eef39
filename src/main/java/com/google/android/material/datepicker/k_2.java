package com.google.android.material.datepicker;

/**
 * A Material date picker part whose click handler calls n.
 */
public abstract class k_2 {
    public abstract void n();
}
