package com.example.tap2free.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Abstract dialog whose only constructor passes the subclass's context to Dialog.
 */
public abstract class RateUsDialog extends Dialog {
    protected RateUsDialog(Context context) {
        super(context);
    }
}
