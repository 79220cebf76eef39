/*
 * Holds a media type's parsed pieces, with the regular expressions that parse them; toString
 * returns the full original text.
 */
package http;

import java.util.regex.Pattern;

/**
 * A parsed media type ("text/plain; charset=utf-8"), as OkHttp's MediaType reads it: the type and
 * the parameters' names and values, one after the other.
 */
public final class ContentType {
    private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
    private static final String QUOTED = "\"([^\"]*)\"";
    public static final Pattern TYPE_SUBTYPE = Pattern.compile(TOKEN + "/" + TOKEN);
    /**
     * Matches ';' and spaces, then an optional name (group 1) = token value (group 2) or quoted
     * value without quotes (group 3); a bare ';' also matches.
     */
    public static final Pattern PARAMETER = Pattern.compile(";\\s*(?:" + TOKEN + "=(?:" + TOKEN + "|" + QUOTED + "))?");

    public final String mediaType;
    public final String type;
    /**
     * Flat array alternating name then value.
     */
    public final String[] parameterNamesAndValues;

    public ContentType(String mediaType, String type, String[] parameterNamesAndValues) {
        this.mediaType = mediaType;
        this.type = type;
        this.parameterNamesAndValues = parameterNamesAndValues;
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
