package ads;

/**
 * Ad options of one ad format (2: rewarded), made before that format's ad is requested.
 */
public final class AdOptions {
    public final int format;

    public AdOptions(int format) {
        this.format = format;
    }
}
