/*
 * Platform Dialog base with a public, untyped owner field that subclasses can read.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog shown for an owner; its close button dismisses it.
 */
public abstract class MessageDialog extends Dialog {
    public Object owner;

    public MessageDialog(Context context) {
        super(context);
    }
}
