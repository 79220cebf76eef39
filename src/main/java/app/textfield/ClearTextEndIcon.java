/*
 * Mirrors the library icon's shape so app code can reach its field and ask for an icon refresh.
 */
package app.textfield;

import android.widget.EditText;

/**
 * Material's clear-text end icon of a TextInputLayout (package-private in the library): editText
 * is its field, refreshIconState updates the icon.
 */
public abstract class ClearTextEndIcon {
    public EditText editText;

    public abstract void refreshIconState();
}
