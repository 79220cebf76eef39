package P2;

/**
 * Material carousel's keyline: one line a debug decoration draws.
 */
public final class d_2 {
}
