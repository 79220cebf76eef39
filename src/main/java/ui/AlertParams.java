/*
 * Mutable holder of alert dialog inputs; every field except context stays null until set.
 */
package ui;

import android.content.Context;
import android.content.DialogInterface;

/**
 * AppCompat's AlertController.AlertParams as the app fills it: the title and the two buttons,
 * applied by the AlertDialogBuilder that owns it.
 */
public final class AlertParams {
    /**
     * Fixed at construction; the other fields may be reassigned at any time.
     */
    public final Context context;
    public CharSequence title;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
