/*
 * Pairs a topics list with an encrypted-topics list. Equality and hashing ignore order by
 * comparing both as sets after checking sizes.
 */
package app.topics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Represents the response from a {@link TopicsClient}.
 *
 * @param topics The topics result for the requested configuration
 * @param encryptedTopics The encrypted topics result
 */
public final class TopicsResponse {
    public final AbstractCollection topics;
    public final Object encryptedTopics;

    public TopicsResponse(List topics, List encryptedTopics) {
        Intrinsics.checkNotNullParameter(topics, "topics");
        // topics must be an AbstractCollection, such as an ArrayList, or this cast throws
        // ClassCastException. encryptedTopics is stored as given and cast back to List or
        // Collection in equals and hashCode.
        this.topics = (AbstractCollection) topics;
        this.encryptedTopics = (Object) encryptedTopics;
    }

    public TopicsResponse(List topics) {
        // Without encrypted topics, the list defaults to Kotlin's EmptyList.
        this(topics, EmptyList.INSTANCE);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TopicsResponse)) {
            return false;
        }
        TopicsResponse response = (TopicsResponse) other;
        // The size check keeps [a, b] unequal to [a, a, b], though their sets match. Equal sizes
        // with different duplicates, such as [a, a, b] and [a, b, b], still compare equal.
        if (topics.size() == response.topics.size()
                && ((List) encryptedTopics).size() == ((List) response.encryptedTopics).size()) {
            return new HashSet(topics).equals(new HashSet(response.topics)) && new HashSet((Collection) encryptedTopics).equals(new HashSet((Collection) response.encryptedTopics));
        }
        return false;
    }

    public final int hashCode() {
        // Order-insensitive, as equals is.
        return Objects.hash(new HashSet(topics), new HashSet((Collection) encryptedTopics));
    }

    public final String toString() {
        return "GetTopicsResponse: Topics=" + topics + ", EncryptedTopics=" + encryptedTopics;
    }
}
