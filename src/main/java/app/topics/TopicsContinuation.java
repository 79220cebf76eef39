/*
 * Suspension state for TopicsClient.fetchTopics, with label and result carrying the coroutine's
 * progress. Each resume stores the delivered value and re-enters fetchTopics with a null second
 * argument and this object.
 */
package app.topics;

import continuation.ContextualContinuation;

import kotlin.coroutines.Continuation;

public final class TopicsContinuation extends ContextualContinuation {
    public TopicsClient caller;

    public Object result;

    public int label;

    public final TopicsClient owner;

    public TopicsContinuation(TopicsClient topicsClient, Continuation continuation) {
        super(continuation);
        this.owner = topicsClient;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // set the resume flag before re-entering fetchTopics
        this.label |= Integer.MIN_VALUE;
        return TopicsClient.fetchTopics(this.owner, null, this);
    }
}
