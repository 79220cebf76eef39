package settings;

/**
 * The host activity that navigates between the drawer screens (NavigationActivity).
 */
public interface Navigator {
}
