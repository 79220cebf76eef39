/*
 * Extends AppCompat's AlertDialog builder with an AlertParams built from the builder's context.
 * Callers fill in params, and create() copies them onto the builder just before the dialog is
 * built, so the final title and buttons come from params.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.example.tap2free.R;

import ui.AlertParams;

/**
 * AppCompat's AlertDialog.Builder with its params open to the app; create() applies them. The PRO
 * notice sets its title and message through setProTitle and setProMessage.
 */
public final class AlertDialogBuilder extends AlertDialog.Builder {
    public final AlertParams params;

    public AlertDialogBuilder(Context context) {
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
        // A null params title keeps whatever title was set earlier, such as the one from
        // setProTitle.
        if (params.title != null) {
            setTitle(params.title);
        }
        // Both buttons are always set from params, which overrides any button set on the builder
        // beforehand.
        setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
        setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        return super.create();
    }
}
