/*
 * Subclasses implement handleClick, the action a date picker part's click performs.
 */
package app.datepicker;

/**
 * A part of Material's date picker (package-private in the library) whose click handler calls
 * handleClick.
 */
public abstract class DatePickerPart {
    public abstract void handleClick();
}
