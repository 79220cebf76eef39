/*
 * A two-event callback passing only unnamed ints and a flag; implementers must follow the caller's
 * argument order.
 */
package listeners;

/**
 * Receives state and range changes as plain numbers.
 */
public interface StateChangeListener {

    void onStateChanged(boolean flag, int first, int second, int third);

    void onRangeChanged(int first, int second, int third, int fourth);
}
