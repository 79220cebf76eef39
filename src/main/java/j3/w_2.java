package j3;

import android.widget.EditText;

/**
 * Material's password-toggle end icon of a TextInputLayout: f is its field, q refreshes the icon.
 */
public abstract class w_2 {
    public EditText f;

    public abstract void q();
}
