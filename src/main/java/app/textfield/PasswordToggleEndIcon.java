/*
 * Same shape as the clear-text icon: the field being edited plus a call that redraws the icon.
 */
package app.textfield;

import android.widget.EditText;

/**
 * Material's password-toggle end icon of a TextInputLayout (package-private in the library):
 * editText is its field, refreshIconState updates the icon.
 */
public abstract class PasswordToggleEndIcon {
    public EditText editText;

    public abstract void refreshIconState();
}
