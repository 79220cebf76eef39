package callbacks;

/**
 * The host activity that opens the app's screens and dialogs for a fragment (NavigationActivity).
 */
public interface DialogListener {
}
