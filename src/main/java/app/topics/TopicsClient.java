/*
 * Fetches ad topics from the platform as a suspend call. fetchTopics builds the request through
 * buildRequest, hands it to TopicsManager.getTopics, suspends until the receiver resumes it, and
 * then maps the answer through toTopicsResponse. Both steps are instance methods, so a subclass
 * can change them while fetchTopics keeps the suspend logic.
 */
package app.topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;

import java.util.ArrayList;
import java.util.List;

import app.measurement.ApiHelper;
import app.measurement.DispatchingExecutor;
import coroutine.CancellableCall;
import outcome.ContinuationReceiver;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;

/**
 * Asks the platform TopicsManager for the caller's topics. Subclasses build the request and map
 * the response for their API level.
 */
public class TopicsClient {
    public final TopicsManager topicsManager;

    public TopicsClient(TopicsManager topicsManager) {
        this.topicsManager = topicsManager;
    }

    public GetTopicsRequest buildRequest(TopicsRequest request) {
        return ApiHelper.setAdsSdkName(ApiHelper.newTopicsRequestBuilder()).build();
    }

    public TopicsResponse toTopicsResponse(GetTopicsResponse response) {
        List topics = new ArrayList();
        // Copies each platform topic, in order, into the app's own Topic; a response with no
        // topics gives an empty list.
        for (android.adservices.topics.Topic topic : response.getTopics()) {
            topics.add(new Topic(topic.getTaxonomyVersion(), topic.getModelVersion(), topic.getTopicId()));
        }
        return new TopicsResponse(topics);
    }

    /**
     * Suspends until the platform answers; returns the response or COROUTINE_SUSPENDED. A
     * TopicsContinuation with its resume flag set re-enters here with the platform's answer.
     */
    public static Object fetchTopics(TopicsClient client, TopicsRequest request, Continuation continuation) {
        TopicsContinuation state;
        // A continuation of this type with its top bit set is a resume; anything else is a first
        // call and gets fresh state.
        if (continuation instanceof TopicsContinuation && (((TopicsContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (TopicsContinuation) continuation;
            // Clearing the flag leaves the plain label, 0 or 1, for the switch below.
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new TopicsContinuation(client, continuation);
        }
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                GetTopicsRequest topicsRequest = client.buildRequest(request);
                // Saved so that the mapping after a resume uses this client's toTopicsResponse.
                state.caller = client;
                // Set before the call, so that a resume, even an immediate one, lands in case 1.
                state.label = 1;
                CancellableCall call = new CancellableCall(1, IntrinsicsKt.intercepted(state));
                call.initCancellability();
                client.topicsManager.getTopics(topicsRequest, new DispatchingExecutor(0), new ContinuationReceiver(call));
                // Yields COROUTINE_SUSPENDED if the platform has not answered yet; otherwise the
                // answer is already here and is mapped at once.
                result = call.getResult();
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return state.caller.toTopicsResponse((GetTopicsResponse) result);
    }
}
