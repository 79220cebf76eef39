package app.topics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.Objects;

/**
 * Represents an encrypted topic.
 *
 * @property encryptedTopic A byte array containing the encrypted topic
 * @property keyIdentifier An identifier for the key used to encrypt the topic
 * @property encapsulatedKey A byte array containing the encapsulated key
 */
public final class EncryptedTopic {

    public final byte[] encryptedTopic;
    public final String keyIdentifier;
    public final byte[] encapsulatedKey;

    public EncryptedTopic(byte[] encryptedTopic,
                          String keyIdentifier,
                          byte[] encapsulatedKey) {
        this.encryptedTopic = encryptedTopic;
        this.keyIdentifier = keyIdentifier;
        this.encapsulatedKey = encapsulatedKey;
    }

    /**
     * Byte arrays are compared by content, not identity. A null keyIdentifier on this side throws
     * NullPointerException.
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof EncryptedTopic)) {
            return false;
        } else {
            EncryptedTopic have = (EncryptedTopic) o;
            return Arrays.equals(this.encryptedTopic, have.encryptedTopic) && this.keyIdentifier.contentEquals(have.keyIdentifier) && Arrays.equals(this.encapsulatedKey, have.encapsulatedKey);
        }
    }

    /**
     * Uses the same three fields and the same content-based array hashing as equals. Equal topics
     * therefore always hash alike.
     */
    public final int hashCode() {
        Integer h1 = Integer.valueOf(Arrays.hashCode(encryptedTopic));
        Integer h3 = Integer.valueOf(Arrays.hashCode(encapsulatedKey));
        int i = Objects.hash(h1, keyIdentifier,h3);
        return i;
    }

    public final String toString() {
        // The byte arrays are printed through StringsKt.decodeToString rather than as array references.
        return Intrinsics.stringPlus("EncryptedTopic { ", "EncryptedTopic=" + StringsKt.decodeToString(encryptedTopic) + ", KeyIdentifier=" + keyIdentifier + ", EncapsulatedKey=" + StringsKt.decodeToString(encapsulatedKey) + " }");
    }
}
