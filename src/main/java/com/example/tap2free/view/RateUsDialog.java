package com.example.tap2free.view;

import android.app.Dialog;

/**
 * Abstract dialog whose only constructor passes a null context to Dialog.
 */
public abstract class RateUsDialog extends Dialog {
    protected RateUsDialog() {
        super(null);
    }
}
