package com.example.tap2free.view;

import android.app.AlertDialog;

/**
 * Abstract dialog whose only constructor passes a null context to AlertDialog.
 */
public abstract class ServerListDialog extends AlertDialog {
    protected ServerListDialog() {
        super(null);
    }
}
