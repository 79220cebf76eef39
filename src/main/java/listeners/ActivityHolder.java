package listeners;

/**
 * The host activity of the drawer screens (NavigationActivity), which shows the loading overlay
 * and the screen title.
 */
public interface ActivityHolder {
}
