package factory;

/**
 * Entry point through which an activity's view-model factory reaches its component.
 */
public interface ActivityEntryPoint {
}
