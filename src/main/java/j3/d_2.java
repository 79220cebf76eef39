package j3;

import android.widget.EditText;

/**
 * Material's clear-text end icon of a TextInputLayout: i is its field, q refreshes the icon.
 */
public abstract class d_2 {
    public EditText i;

    public abstract void q();
}
