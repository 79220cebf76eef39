package app.carousel;

/**
 * Material carousel's keyline: one line a debug decoration draws.
 */
public final class Keyline {
}
