/*
 * Dialog button listener that dismisses the dialog it belongs to; cancelType is stored, but every
 * value, 0 included, takes the same dismiss path.
 */
package app.servers;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int cancelType;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (cancelType) {
            case 0:
            default:
                dialogInterface.dismiss();
                break;
        }
    }

    public DismissClickListener(int cancelType) {
        this.cancelType = cancelType;
    }
}
