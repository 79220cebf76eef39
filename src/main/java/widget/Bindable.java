package widget;

/**
 * A view that can be bound to data.
 */
public interface Bindable {
}
