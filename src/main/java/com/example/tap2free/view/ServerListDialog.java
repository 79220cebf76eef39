package com.example.tap2free.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Abstract dialog whose only constructor passes the subclass's context to AlertDialog.
 */
public abstract class ServerListDialog extends AlertDialog {
    protected ServerListDialog(Context context) {
        super(context);
    }
}
