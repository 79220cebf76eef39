package text;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * The charset Kotlin's text helpers use by default.
 */
public final class TextCharsets {
    public static final Charset DEFAULT = Charsets.UTF_8;
}
