/*
 * Lets app code toggle the library icon's dropdown through one abstract call.
 */
package app.textfield;

/**
 * Material's dropdown-menu end icon of a TextInputLayout (package-private in the library):
 * showHideDropdown shows or hides the dropdown.
 */
public abstract class DropdownMenuEndIcon {
    public abstract void showHideDropdown();
}
