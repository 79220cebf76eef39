/*
 * Immutable options for one topics fetch; its one flag is fixed at construction and cannot change
 * later.
 */
package app.topics;

/**
 * A request for the caller's topics; shouldRecordObservation lets the call count as an
 * observation of them.
 */
public final class TopicsRequest {
    public final boolean shouldRecordObservation;

    public TopicsRequest(boolean shouldRecordObservation) {
        this.shouldRecordObservation = shouldRecordObservation;
    }
}
