package T2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.example.tap2free.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import i.e_2;

/**
 * Material's MaterialAlertDialogBuilder for the PRO-server notice: h sets its title, g its
 * message, and a() creates the dialog with the positive button set in q.
 */
public final class b_2 extends MaterialAlertDialogBuilder {
    public final e_2 q;

    public b_2(Context context) {
        super(context);
        this.q = new e_2(getContext());
    }

    public final void h() {
        setTitle(R.string.pro_server_title);
    }

    public final void g() {
        setMessage(R.string.get_pro_no_ads);
    }

    public final AlertDialog a() {
        setPositiveButton(q.k, q.l);
        return create();
    }
}
