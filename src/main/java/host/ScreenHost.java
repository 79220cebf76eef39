package host;

/**
 * The activity that hosts the app's screens in its container.
 */
public interface ScreenHost {
}
