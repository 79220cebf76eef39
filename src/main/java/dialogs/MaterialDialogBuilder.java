/*
 * Applies the same scheme to Material's builder: an AlertParams made from the builder's context
 * collects the title and button settings, and create() applies them right before super.create
 * builds the dialog. setProTitle and setProMessage must be called before create to take effect.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.example.tap2free.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ui.AlertParams;

/**
 * Material's MaterialAlertDialogBuilder with its params open to the app; create() applies them.
 * The PRO-server notice sets its title and message through setProTitle and setProMessage; the
 * forced-update dialog sets its negative button in params.
 */
public final class MaterialDialogBuilder extends MaterialAlertDialogBuilder {
    public final AlertParams params;

    public MaterialDialogBuilder(Context context) {
        super(context);
        this.params = new AlertParams(getContext());
    }

    public final void setProTitle() {
        setTitle(R.string.pro_server_title);
    }

    public final void setProMessage() {
        setMessage(R.string.get_pro_no_ads);
    }

    @Override
    public AlertDialog create() {
        // A title in params wins over one set earlier, and a null title leaves the builder's own
        // title in place.
        if (params.title != null) {
            setTitle(params.title);
        }
        // At this point the buttons come only from params, so a button set directly on the builder
        // earlier is replaced.
        setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
        setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        return super.create();
    }
}
