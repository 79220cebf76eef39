/*
 * Copies each platform topic into an app Topic with its taxonomy version, model version and id.
 * Each encrypted topic is copied with its ciphertext, key identifier and encapsulated key. Both go
 * into new lists in the response's order, and empty platform lists give empty lists.
 */
package app.convert;

import android.adservices.topics.GetTopicsResponse;

import java.util.ArrayList;
import java.util.List;

import app.topics.EncryptedTopic;
import app.topics.Topic;
import app.topics.TopicsResponse;

/**
 * Maps the platform's topics response, its encrypted topics included.
 */
public final class TopicsResponseMapper {
    public static TopicsResponse fromResponse(GetTopicsResponse response) {
        List topics = new ArrayList();
        for (android.adservices.topics.Topic topic : response.getTopics()) {
            topics.add(new Topic(topic.getTaxonomyVersion(), topic.getModelVersion(), topic.getTopicId()));
        }
        List encryptedTopics = new ArrayList();
        for (android.adservices.topics.EncryptedTopic topic : response.getEncryptedTopics()) {
            encryptedTopics.add(new EncryptedTopic(topic.getEncryptedTopic(), topic.getKeyIdentifier(), topic.getEncapsulatedKey()));
        }
        return new TopicsResponse(topics, encryptedTopics);
    }
}
