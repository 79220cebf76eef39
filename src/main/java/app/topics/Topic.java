/*
 * Value object for one topic, identified by taxonomy version, model version and topic code; two
 * topics are equal only when all three match.
 */
package app.topics;

import kotlin.jvm.internal.Intrinsics;
import app.ads.Utils;

/** Represents a topic. */
public final class Topic {

    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public Topic(long taxonomyVersion,
                 long modelVersion,
                 int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Topic)) {
            return false;
        } else {
            Topic topic = (Topic)other;
            long taxonomyVersion1 = topic.taxonomyVersion;
            return taxonomyVersion != taxonomyVersion1 ? false : (modelVersion != topic.modelVersion ? false : topicCode == topic.topicCode);
        }
    }

    public final int hashCode() {
        long v = taxonomyVersion;
        long v1 = modelVersion;
        // Each long is folded to an int by XORing its two halves, then the values are combined
        // with factor 31. Taxonomy 1, model 2 and code 3 give (1 * 31 + 2) * 31 + 3 = 1026.
        return (((int)(v ^ v >>> 32) * 31 + (int)(v1 >>> 32 ^ v1)) * 31 + topicCode);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder().append("TaxonomyVersion=").append(taxonomyVersion).append(", ModelVersion=").append(modelVersion).append(", TopicCode=");
        String fields = Utils.appendIntAndString(builder, topicCode, " }");
        return Intrinsics.stringPlus("Topic { ", fields);
    }
}
