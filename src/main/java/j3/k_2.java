package j3;

/**
 * Material's dropdown-menu end icon of a TextInputLayout: u shows or hides the dropdown.
 */
public abstract class k_2 {
    public abstract void u();
}
