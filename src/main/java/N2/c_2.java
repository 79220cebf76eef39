package N2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import i.e_2;

/**
 * Material's MaterialAlertDialogBuilder for the forced-update dialog: e sets its title, and a()
 * creates the dialog with the negative button set in q.
 */
public final class c_2 extends MaterialAlertDialogBuilder {
    public final e_2 q;

    public c_2(Context context) {
        super(context);
        this.q = new e_2(getContext());
    }

    public final void e(int titleId) {
        setTitle(titleId);
    }

    public final AlertDialog a() {
        setNegativeButton(q.g, q.h);
        return create();
    }
}
