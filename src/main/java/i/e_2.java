package i;

import android.content.Context;
import android.content.DialogInterface;

/**
 * appCompat AlertController.AlertParams, as the app fills it: a is the context, g/h the negative
 * button text and listener, k/l the positive ones. The builder that owns it applies them.
 */
public final class e_2 {
    public final Context a;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence k;
    public DialogInterface.OnClickListener l;

    public e_2(Context context) {
        this.a = context;
    }
}
