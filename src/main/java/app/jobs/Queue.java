/*
 * Accepts a Runnable; when and where it runs is up to the implementation.
 */
package app.jobs;

public interface Queue {
    void enqueue(Runnable task);
}
