package factory;

/**
 * Entry point through which a fragment's view-model factory reaches its component.
 */
public interface FragmentEntryPoint {
}
